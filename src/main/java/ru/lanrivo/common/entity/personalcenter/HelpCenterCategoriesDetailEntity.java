package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * One page of help articles of a category.
 */
public class HelpCenterCategoriesDetailEntity {
    private List<FrequentlyAskedQuestionsEntity> records;

    public List<FrequentlyAskedQuestionsEntity> getRecords() {
        return records;
    }
}
