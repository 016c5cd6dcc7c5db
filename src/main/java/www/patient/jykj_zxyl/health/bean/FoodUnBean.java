/*
 * Models a result made of one summary object and a three-level list shaped for the expandable
 * multi-type adapter of the BaseRecyclerViewAdapterHelper library. FirstBean stands apart from the
 * list. ListBean entries report level 0 and type 0, their ChildBean entries report level 1 and
 * type 1, and the FoodArrayBean leaves report type 2, so the adapter can choose a layout for each
 * depth. The child and foodArray lists filled by the setters are separate from the sub-item list
 * inherited from AbstractExpandableItem, and nothing here copies one into the other. Amounts such
 * as energy, oil and salt are Strings throughout and must be parsed before any arithmetic.
 */
package www.patient.jykj_zxyl.health.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * first and list start null; getList returns the stored list itself, so changes made through it
 * alter this object.
 */
public class FoodUnBean {
    private FirstBean first;
    private List<ListBean> list;

    public FirstBean getFirst() {
        return first;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Plain data with no adapter interface, so it cannot be placed in the multi-type list itself.
     * Each quantity here (foodEnergy, oil, salt) pairs with an AbnormalText string, and none of
     * these are checked.
     */
    public static class FirstBean {
        private String firstDate;
        private String foodEnergy;
        private String foodEnergyAbnormalText;
        private String oil;
        private String oilAbnormalText;
        private String salt;
        private String saltAbnormalText;

        public String getFirstDate() {
            return firstDate;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public String getOil() {
            return oil;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public String getSalt() {
            return salt;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }
    }

    /**
     * Top depth of the list. It extends AbstractExpandableItem typed on ChildBean so the adapter
     * can expand it into ChildBean rows, and it implements MultiItemEntity to report its view
     * type.
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.ChildBean> implements MultiItemEntity {
        private String foodCode;
        private String foodEnergy;
        private String foodEnergyAbnormalText;
        /**
         * number is a String, like the quantities, so it is not usable as a count without parsing.
         */
        private String number;
        private String oil;
        private String oilAbnormalText;
        /**
         * The abnormal flags are ints, unlike the text quantities, so a value that was never set
         * reads as 0 rather than null; oil, salt and energy each have one flag.
         */
        private int oilFlagAbnormal;
        private String recordDate;
        private String salt;
        private String saltAbnormalText;
        private int saltFlagAbnormal;
        /**
         * This field name starts with a capital letter. The setter still assigns it without this
         * because the parameter energyFlagAbnormal differs from it in case.
         */
        private int EnergyFlagAbnormal;

        /**
         * Filled only by setChild. It is not the inherited sub-item list, so setting it does not
         * by itself give the row anything to expand.
         */
        private List<ChildBean> child;

        public List<ChildBean> getChild() {
            return child;
        }

        public int getEnergyFlagAbnormal() {
            return EnergyFlagAbnormal;
        }

        public String getFoodCode() {
            return foodCode;
        }

        public String getFoodEnergy() {
            return foodEnergy;
        }

        public String getFoodEnergyAbnormalText() {
            return foodEnergyAbnormalText;
        }

        public String getNumber() {
            return number;
        }

        public String getOil() {
            return oil;
        }

        public String getOilAbnormalText() {
            return oilAbnormalText;
        }

        public int getOilFlagAbnormal() {
            return oilFlagAbnormal;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getSalt() {
            return salt;
        }

        public String getSaltAbnormalText() {
            return saltAbnormalText;
        }

        public int getSaltFlagAbnormal() {
            return saltFlagAbnormal;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public void setEnergyFlagAbnormal(int energyFlagAbnormal) {
            EnergyFlagAbnormal = energyFlagAbnormal;
        }

        public void setFoodCode(String foodCode) {
            this.foodCode = foodCode;
        }

        public void setFoodEnergy(String foodEnergy) {
            this.foodEnergy = foodEnergy;
        }

        public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
            this.foodEnergyAbnormalText = foodEnergyAbnormalText;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public void setOilAbnormalText(String oilAbnormalText) {
            this.oilAbnormalText = oilAbnormalText;
        }

        public void setOilFlagAbnormal(int oilFlagAbnormal) {
            this.oilFlagAbnormal = oilFlagAbnormal;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setSaltAbnormalText(String saltAbnormalText) {
            this.saltAbnormalText = saltAbnormalText;
        }

        public void setSaltFlagAbnormal(int saltFlagAbnormal) {
            this.saltFlagAbnormal = saltFlagAbnormal;
        }

        /**
         * Returns the constant 0 for every ListBean, so all rows at this depth share one view type
         * whatever their content.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 marks the outermost depth, one step above the level 1 that ChildBean returns.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Second depth, which can expand into FoodArrayBean rows. Besides the quantities, it
         * carries recordTimeName, recordTimeType and an int recordType that defaults to 0.
         */
        public static class ChildBean extends AbstractExpandableItem<ChildBean.FoodArrayBean> implements MultiItemEntity {

            private String foodCode;
            private String foodEnergy;
            private String foodEnergyAbnormalText;
            private String number;
            private String oil;
            private String oilAbnormalText;
            private String recordDate;
            private String recordTimeName;
            private String recordTimeType;
            /**
             * recordType is an int while recordTimeType is a String; they are distinct fields, and
             * nothing here ties one to the other.
             */
            private int recordType;
            private String salt;
            private String saltAbnormalText;

            /**
             * Same split as child: the setter fills this field, not the inherited sub-item list.
             */
            private List<FoodArrayBean> foodArray;

            public List<FoodArrayBean> getFoodArray() {
                return foodArray;
            }

            public String getFoodCode() {
                return foodCode;
            }

            public String getFoodEnergy() {
                return foodEnergy;
            }

            public String getFoodEnergyAbnormalText() {
                return foodEnergyAbnormalText;
            }

            public String getNumber() {
                return number;
            }

            public String getOil() {
                return oil;
            }

            public String getOilAbnormalText() {
                return oilAbnormalText;
            }

            public String getRecordDate() {
                return recordDate;
            }

            public String getRecordTimeName() {
                return recordTimeName;
            }

            public String getRecordTimeType() {
                return recordTimeType;
            }

            public int getRecordType() {
                return recordType;
            }

            public String getSalt() {
                return salt;
            }

            public String getSaltAbnormalText() {
                return saltAbnormalText;
            }

            public void setFoodArray(List<FoodArrayBean> foodArray) {
                this.foodArray = foodArray;
            }

            public void setFoodCode(String foodCode) {
                this.foodCode = foodCode;
            }

            public void setFoodEnergy(String foodEnergy) {
                this.foodEnergy = foodEnergy;
            }

            public void setFoodEnergyAbnormalText(String foodEnergyAbnormalText) {
                this.foodEnergyAbnormalText = foodEnergyAbnormalText;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setOil(String oil) {
                this.oil = oil;
            }

            public void setOilAbnormalText(String oilAbnormalText) {
                this.oilAbnormalText = oilAbnormalText;
            }

            public void setRecordDate(String recordDate) {
                this.recordDate = recordDate;
            }

            public void setRecordTimeName(String recordTimeName) {
                this.recordTimeName = recordTimeName;
            }

            public void setRecordTimeType(String recordTimeType) {
                this.recordTimeType = recordTimeType;
            }

            public void setRecordType(int recordType) {
                this.recordType = recordType;
            }

            public void setSalt(String salt) {
                this.salt = salt;
            }

            public void setSaltAbnormalText(String saltAbnormalText) {
                this.saltAbnormalText = saltAbnormalText;
            }

            /**
             * The constant 1 gives every ChildBean one view type, distinct from the 0 of ListBean
             * and the 2 of FoodArrayBean.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            /**
             * Level 1 places these entries directly under the level-0 ListBean rows.
             */
            @Override
            public int getLevel() {
                return 1;
            }

            /**
             * Leaf row. It implements only MultiItemEntity and is not an expandable type, so it
             * has no level and no sub-items and cannot be expanded.
             */
            public static class FoodArrayBean implements MultiItemEntity{
                private String dietMenuCode;
                private String dietMenuName;
                private String foodEnergy;
                private String foodType;
                private String foodUnit;
                private String foodUnitName;
                private String imgUrl;
                /**
                 * number, foodUnit and foodUnitName are all Strings; callers decide how a count
                 * and a unit combine.
                 */
                private String number;

                public String getDietMenuCode() {
                    return dietMenuCode;
                }

                public String getDietMenuName() {
                    return dietMenuName;
                }

                public String getFoodEnergy() {
                    return foodEnergy;
                }

                public String getFoodType() {
                    return foodType;
                }

                public String getFoodUnit() {
                    return foodUnit;
                }

                public String getFoodUnitName() {
                    return foodUnitName;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getNumber() {
                    return number;
                }

                public void setDietMenuCode(String dietMenuCode) {
                    this.dietMenuCode = dietMenuCode;
                }

                public void setDietMenuName(String dietMenuName) {
                    this.dietMenuName = dietMenuName;
                }

                public void setFoodEnergy(String foodEnergy) {
                    this.foodEnergy = foodEnergy;
                }

                public void setFoodType(String foodType) {
                    this.foodType = foodType;
                }

                public void setFoodUnit(String foodUnit) {
                    this.foodUnit = foodUnit;
                }

                public void setFoodUnitName(String foodUnitName) {
                    this.foodUnitName = foodUnitName;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                /**
                 * The constant 2 gives every leaf one view type, separate from the 0 and 1 of the
                 * two levels above it.
                 */
                @Override
                public int getItemType() {
                    return 2;
                }
            }
        }
    }
}
