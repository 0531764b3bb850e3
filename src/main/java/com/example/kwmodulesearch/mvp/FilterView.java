/*
 * Contract for a filter panel: it takes name, wrap and value maps keyed by string, plus min and
 * max price as strings.
 */
package com.example.kwmodulesearch.mvp;

import java.util.List;
import java.util.Map;

public interface FilterView {


    void setName(Map<String, String> name);


    void setWrap(Map<String, Integer> wrap);

    void setFilterValues(Map<String , List<String>> vals);

    void setMaxPrice(String max);

    void setMinPrice(String min);

}
