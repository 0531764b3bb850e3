/*
 * Groups three item classes that implement ItemPlaceHolder and differ by the value returned from
 * getOrder. Two of them wrap a product, returning 3 and 2, and the third, returning 1, holds no
 * data. Each product class stores the product passed to its constructor and hands back the same
 * reference.
 */
package com.example.kwmodulesearch.model;

public class SearchItemTypes {

    /**
     * style 3
     */
    public static class ProductTypeItem implements com.quarinex.component.base.ItemPlaceHolder {

        public SearchResponseBean.ProductMeta getProduct() {
            return product;
        }

        private SearchResponseBean.ProductMeta product;

        /**
         * The product is stored as passed, with no null check, so getProduct may return null.
         */
        public ProductTypeItem(SearchResponseBean.ProductMeta product) {
            this.product = product;
        }

        @Override
        public int getOrder() {
            return 3;
        }
    }

    /**
     * style 2
     */
    public static class ProductSecondaryItem implements com.quarinex.component.base.ItemPlaceHolder {
        public SearchResponseBean.ProductMeta getProduct() {
            return product;
        }

        private SearchResponseBean.ProductMeta product;

        public ProductSecondaryItem(SearchResponseBean.ProductMeta product) {
            this.product = product;
        }

        @Override
        public int getOrder() {
            return 2;
        }
    }

    /**
     * 占位用的空item
     */
    public static class EmptyTypeItem implements com.quarinex.component.base.ItemPlaceHolder {
        /**
         * Carries no data, so only the order value 1 sets it apart from the two product items.
         */
        @Override
        public int getOrder() {
            return 1;
        }
    }
}
