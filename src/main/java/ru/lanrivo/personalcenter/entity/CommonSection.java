package ru.lanrivo.personalcenter.entity;

import unnamed.BaseSectionAdapter;

/**
 * An entry of a sectioned record list: a header (its object the section's title) or a record under
 * it (its object the record's bean).
 */
public class CommonSection implements BaseSectionAdapter.SectionEntity {
    private final boolean header;
    private final Object object;

    public CommonSection(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
