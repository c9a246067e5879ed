/*
 * Describes a table as a name plus an ordered list of index definitions, built by chaining
 * addIndex calls. Each Index subclass supplies its column and order arrays, and its position is
 * fixed at construction.
 */
package com.qiyukf.nimlib.storage.db;

import java.util.ArrayList;
import java.util.List;

/**
 * 表结构定义类
 */

public final class TableDefinition {

    private final String name;
    private final boolean unique;
    /**
     * Kept in insertion order; getIndexes returns this same list, so any changes a caller makes to
     * it change this definition.
     */
    private final List<Index> indexes = new ArrayList<Index>();

    /**
     * 构造方法
     *
     * @param name 表名
     */
    public TableDefinition(final String name) {
        // Delegates to the private constructor; the byte argument has no effect.
        this(name, (byte) 0);
    }

    /**
     * 构造方法，unique 始终为 true
     *
     * @param name   表名
     * @param unused 未使用
     */
    private TableDefinition(final String name, final byte unused) {
        this.name = name;
        this.unique = true;
    }

    /**
     * 添加类索引对象
     *
     * @param index 索引对象
     * @return 返回表结构对象本身，方便链式风格处理
     */
    public TableDefinition addIndex(Index index) {
        // No duplicate check is made, so adding the same index twice stores it twice.
        this.indexes.add(index);
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean isUnique() {
        return unique;
    }

    public List<Index> getIndexes() {
        return indexes;
    }

    public static abstract class Index {

        public abstract String[] getColumns();

        public abstract String[] getOrders();

        /**
         * Public and final, so it can be read directly; toString gives it as decimal text, for
         * example position 3 gives "3".
         */
        public final int position;

        public Index(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public String toString() {
            return Integer.toString(this.position);
        }
    }
}
