package com.example.kwmodulesearch;

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The search state the pages share: the keyword last searched, the result page's search type and
 * type id, the key page's type and type id, the store searched in, the category and age picked on
 * the category page, and the CMS hot/default words by page sign ("" is the app-wide set).
 */
public class KwSearchManager {

    private static final KwSearchManager INSTANCE = new KwSearchManager();

    private String kewWord;
    private String searchType;
    private int typeId;
    private String searchKeyType;
    private int searchKeyTypeId;
    private String storeId;
    private String categoryId;
    private String categoryName;
    private String ageId;
    private String ageName;
    private final Map<String, CMSHotDefaultKeyBean> hotDefaultMap = new HashMap<>();

    public static KwSearchManager getInstance() {
        return INSTANCE;
    }

    public String getKewWord() {
        return kewWord;
    }

    public void setKewWord(String kewWord) {
        this.kewWord = kewWord;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getSearchKeyType() {
        return searchKeyType;
    }

    public void setSearchKeyType(String searchKeyType) {
        this.searchKeyType = searchKeyType;
    }

    public int getSearchKeyTypeId() {
        return searchKeyTypeId;
    }

    public void setSearchKeyTypeId(int searchKeyTypeId) {
        this.searchKeyTypeId = searchKeyTypeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAgeId() {
        return ageId;
    }

    public void setAgeId(String ageId) {
        this.ageId = ageId;
    }

    public String getAgeName() {
        return ageName;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public Map<String, CMSHotDefaultKeyBean> getHotDefaultMap() {
        return hotDefaultMap;
    }
}
