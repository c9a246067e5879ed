package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * One page of a help category: its sub-categories, each with its articles.
 */
public class HelpCenterCategoriesDetailEntity {
    private List<HelpCenterCategoriesDetailRecord> records;

    public List<HelpCenterCategoriesDetailRecord> getRecords() {
        return records;
    }
}
