/*
 * One test builds the bottom tab bar from its default tabs, with a listener that records tapped
 * indices. It checks three tab views, and that the first entry is home and selected at the start.
 * It then checks that tapping the second tab selects it, clears the first and reports index 1,
 * that tapping it again reports nothing, and that switchToHome moves selection back to the first
 * tab.
 */
package openness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity;
import com.quarinex.kwmoduleopenness.view.OpenHomeBottomTabView;

import java.util.ArrayList;
import java.util.List;

import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home bottom tab bar: default tabs, a tap selects its tab and tells the host, switchToHome goes back. */
@RunWith(RobolectricTestRunner.class)
public class OpenHomeBottomTabTest {

    @Test
    public void tapSelectsTabAndSwitchToHomeReturns() {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        OpenHomeBottomTabView bar = new OpenHomeBottomTabView(RuntimeEnvironment.getApplication());
        List<OpenHomeTabEntity> tabs = OpenHomeBottomTabView.defaultTabs();
        List<Integer> clicked = new ArrayList<>();
        // The listener gets the entity and its index; only the index is kept, so the assertions
        // compare positions.
        bar.buildTabs(tabs, (entity, index) -> clicked.add(index));

        assertEquals(3, bar.getChildCount());
        assertTrue(tabs.get(0).tabHome());
        assertFalse(tabs.get(1).tabHome());
        assertTrue(bar.getChildAt(0).isSelected());

        View income = bar.getChildAt(1);
        income.performClick();
        // A singleton list also proves the listener ran exactly once for the tap.
        assertEquals(java.util.Collections.singletonList(1), clicked);
        assertTrue(income.isSelected());
        assertFalse(bar.getChildAt(0).isSelected());

        income.performClick();
        assertEquals("tapping the selected tab is ignored", 1, clicked.size());

        bar.switchToHome();
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(income.isSelected());
    }
}
