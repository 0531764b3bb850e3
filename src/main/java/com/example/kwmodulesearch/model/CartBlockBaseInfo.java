/*
 * Holds one cart entry as plain fields with getters and setters: identity, name, quantity, type
 * and status codes, prices, promotion and coupon values, tariff data and a URL. The only logic is
 * isSatisfyPromotion, which reads PmTimes. Tariff starts at -1, while every other field starts at
 * its Java default.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class CartBlockBaseInfo implements IProguardKeeper {


        /**
         * status codes:
         * SType: 0:正常，1：下架，2：未开始，3，抢完了，
         *        4, 失效，5，未登录，6，不能购买，7，超过限购数，8，转码对接，9，海购，10，购买中
         */
        private String Id;
        private String No;
        private String Name;
        private int Num;
        private int Type;
        /**
         * A plain int with no range check; isSatisfyPromotion treats any positive value as
         * satisfied and zero or negatives as not.
         */
        private int PmTimes;

        public String getId() {
                return Id;
        }

        public void setId(String id) {
                Id = id;
        }

        /**
         * Example: PmTimes 2 gives true, while 0 or -1 gives false.
         */
        public boolean isSatisfyPromotion() {
                return PmTimes > 0;
        }

        public int getPmTimes() {
                return PmTimes;
        }

        public void setPmTimes(int pmTimes) {
                PmTimes = pmTimes;
        }

        public int getGetTickets() {
                return GetTickets;
        }

        public void setGetTickets(int getTickets) {
                GetTickets = getTickets;
        }

        private int GetTickets;

        /**
         * @des: 优惠券转码
         */
        private int IsCd;

        /**
         * IsCd is stored as an int rather than a boolean, and no allowed values are checked here.
         */
        public int getIsCd() {
                return IsCd;
        }

        public void setIsCd(int isCd) {
                IsCd = isCd;
        }

        /**
         * 详情描述
         */
        private String Desc;

        public String getDesc() {
                return Desc;
        }

        public void setDesc(String desc) {
                Desc = desc;
        }

        /**
         * PVLevel才有-是否领取优惠券
         */
        private int Discount;

        /**
         * Stored as an int and returned unchanged; 0 is both the default and a value that may be
         * set.
         */
        public int getDiscount() {
                return Discount;
        }

        public void setDiscount(int discount) {
                Discount = discount;
        }

        /**
         * 折扣描述, 购物车“明日预售活动”活动情况：
         * 已达成：“已达成，明日付款”，
         * 未达成：“再买X件，惊喜立减30”（X为要达成的件数）
         */
        private String Msg;

        public String getMsg() {
                return Msg;
        }

        public void setMsg(String msg) {
                Msg = msg;
        }

        public String getName() {
                return Name;
        }

        public void setName(String name) {
                Name = name;
        }

        public String getNo() {
                return No;
        }

        public void setNo(String no) {
                No = no;
        }

        public int getNum() {
                return Num;
        }

        public void setNum(int num) {
                Num = num;
        }

        public int getPmType() {
                return PmType;
        }

        public void setPmType(int pmType) {
                PmType = pmType;
        }

        /**
         * 单价 单位：分
         */
        private int Price;

        /**
         * Price is a whole number of fen with no fractional part, so 1999 stands for 19.99.
         */
        public int getPrice() {
                return Price;
        }

        public void setPrice(int price) {
                Price = price;
        }


        /**
         * 行邮税 单位：分
         */
        private int Tariff = -1;

        /**
         * 行邮阶梯段index
         */
        private int Fare;
        /**
         * Holds the status code listed in the class comment; it is a plain int, so values outside
         * 0 to 10 are kept as given.
         */
        private int SType;

        /**
         * Returns -1 when Tariff was never set, because the field starts at -1, which keeps an
         * unset tariff apart from a tariff of 0.
         */
        public int getTariff() {
                return Tariff;
        }

        public void setTariff(int tariff) {
                Tariff = tariff;
        }

        public int getType() {
                return Type;
        }

        public void setType(int type) {
                Type = type;
        }

        public String getUrl() {
                return Url;
        }

        public void setUrl(String url) {
                Url = url;
        }

        private String Url;

        public int getSType() {
                return SType;
        }

        public void setSType(int SType) {
                this.SType = SType;
        }

        public int getStockType() {
                return StockType;
        }

        public void setStockType(int stockType) {
                StockType = stockType;
        }

        public String getFDesc() {
                return FDesc;
        }

        public void setFDesc(String FDesc) {
                this.FDesc = FDesc;
        }

        public int getDType() {
                return DType;
        }

        public void setDType(int DType) {
                this.DType = DType;
        }

        public int getFType() {
                return FType;
        }

        public void setFType(int FType) {
                this.FType = FType;
        }

        private int StockType;
        private String FDesc;
        private int DType;
        private int FType;

    /**
     * @des: 优惠券促销类型
     */
    private int PmType;

    /**
     * Fare defaults to 0, so an unset index and index 0 read the same.
     */
    public int getFare() {
        return Fare;
    }

    public void setFare(int fare) {
        Fare = fare;
    }

}
