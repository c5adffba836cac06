/*
 * Describes exchange options: a cash int, a list of ToCashConfigDTO rules, one ToCashTaxDTO and a
 * list of ExchangeItemBean entries for coins. The three nested classes are static, so each can be
 * created on its own without an enclosing ExchangeConfigBean. Each rule pairs a required amount
 * with a target amount; the bean only holds these values and does no arithmetic on them.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.List;

public class ExchangeConfigBean {


    /**
     * Zero when never set; nothing here compares it with the requireValue of any rule.
     */
    private int cash;

    private List<ToCashConfigDTO> toCashConfig;

    /**
     * A single object rather than a list; null until setToCashTax runs.
     */
    private ToCashTaxDTO toCashTax;

    /**
     * Items are ExchangeItemBean, a separate class, not one of the nested DTOs below.
     */
    private List<ExchangeItemBean> toCoinConfig;

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public List<ToCashConfigDTO> getToCashConfig() {
        return toCashConfig;
    }

    public void setToCashConfig(List<ToCashConfigDTO> toCashConfig) {
        this.toCashConfig = toCashConfig;
    }

    public ToCashTaxDTO getToCashTax() {
        return toCashTax;
    }

    public void setToCashTax(ToCashTaxDTO toCashTax) {
        this.toCashTax = toCashTax;
    }

    public List<ExchangeItemBean> getToCoinConfig() {
        return toCoinConfig;
    }

    public void setToCoinConfig(List<ExchangeItemBean> toCoinConfig) {
        this.toCoinConfig = toCoinConfig;
    }

    /**
     * One cash option: requireName and requireValue form one side, targetName, targetUnit and
     * targetValue form the other, and itemId labels the option; the ints default to 0 and the
     * strings to null.
     */
    public static class ToCashConfigDTO {

        private int itemId;
        private String requireName;
        private int requireValue;
        private String targetName;
        private String targetUnit;
        private int targetValue;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getRequireName() {
            return requireName;
        }

        public void setRequireName(String requireName) {
            this.requireName = requireName;
        }

        public int getRequireValue() {
            return requireValue;
        }

        public void setRequireValue(int requireValue) {
            this.requireValue = requireValue;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getTargetUnit() {
            return targetUnit;
        }

        public void setTargetUnit(String targetUnit) {
            this.targetUnit = targetUnit;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }
    }

    /**
     * Has the same six fields and accessors as ToCashConfigDTO but is a distinct type, so an
     * instance of one cannot be passed where the other is expected.
     */
    public static class ToCoinConfigDTO {

        private int itemId;
        private String requireName;
        private int requireValue;
        private String targetName;
        private String targetUnit;
        private int targetValue;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getRequireName() {
            return requireName;
        }

        public void setRequireName(String requireName) {
            this.requireName = requireName;
        }

        public int getRequireValue() {
            return requireValue;
        }

        public void setRequireValue(int requireValue) {
            this.requireValue = requireValue;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getTargetUnit() {
            return targetUnit;
        }

        public void setTargetUnit(String targetUnit) {
            this.targetUnit = targetUnit;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }
    }

    /**
     * Holds a tax int and its taxDesc text; no tax is applied to any value inside this bean.
     */
    public static class ToCashTaxDTO {

        private int tax;
        private String taxDesc;

        public int getTax() {
            return tax;
        }

        public void setTax(int tax) {
            this.tax = tax;
        }

        public String getTaxDesc() {
            return taxDesc;
        }

        public void setTaxDesc(String taxDesc) {
            this.taxDesc = taxDesc;
        }
    }
}
