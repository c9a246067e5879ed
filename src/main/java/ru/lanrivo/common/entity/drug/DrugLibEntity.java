package ru.lanrivo.common.entity.drug;

import java.util.List;

/**
 * One page of the drug library search.
 */
public class DrugLibEntity {
    private List<RecordsDTO> records;
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsDTO {
        private String id;
        private String name;
        private String tradeName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTradeName() {
            return tradeName;
        }
    }
}
