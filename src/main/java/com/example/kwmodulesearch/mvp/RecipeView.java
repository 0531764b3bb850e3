/*
 * View contract that receives a page of recipe rows with a type, a total count and a refresh
 * callback typed on Ordered.
 */
package com.example.kwmodulesearch.mvp;

import com.example.kwmodulesearch.model.SearchRecipeResponseBean;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.base.RefreshCallback;

import java.util.List;

public interface RecipeView extends BaseView{
    void showRecipes(List<SearchRecipeResponseBean.RowObj> rows, int type, int total, RefreshCallback<Ordered> callback);
}
