/*
 * View that shows a baby rule and confirms a saved plan.
 */
package app.login;

import com.quarinex.applogin.model.BabyRule;

public interface BabyRuleView extends BaseView {
    void onPlanSaved(int id);
    void showBabyRule(BabyRule babyRule);
}
