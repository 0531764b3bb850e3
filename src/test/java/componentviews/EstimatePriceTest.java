/*
 * Fills a KwEstimatePriceView with a price in cents and checks three things: the yuan text, the
 * span colour, and the label colour taken from the "key_predict_price_config" setting in
 * ConfigManager. Whole yuan amounts drop the decimal part.
 */
package componentviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.R;
import com.quarinex.component.view.KwEstimatePriceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cache2.ConfigManager;

/** The feed's estimated price: cents shown as yuan (whole values without ".0"), coloured as the app settings say. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EstimatePriceTest {

    @Test
    public void showsYuanInTheConfiguredColour() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ConfigManager.init(activity);
        // The colour config is stored before the view is built and filled, with #00ff00 for the
        // price and #0000ff for the title.
        ConfigManager.put("key_predict_price_config", "{\"priceColor\":\"#00ff00\",\"titleColor\":\"#0000ff\"}");
        KwEstimatePriceView view = new KwEstimatePriceView(activity);

        // "1990" cents becomes "19.9" yuan: the trailing zero is dropped, not shown as "19.90".
        view.setData(3, "1990", 11f, R.dimen.text_size_10sp, R.dimen.text_size_13sp, R.dimen.text_size_18sp);
        TextView price = view.findViewById(R.id.tv_price_pre);
        assertEquals(activity.getString(R.string.price_no_space, "19.9"), price.getText().toString());
        ForegroundColorSpan[] spans = ((Spanned) price.getText()).getSpans(0, price.length(), ForegroundColorSpan.class);
        // The first ForegroundColorSpan carries #00ff00, which equals Color.GREEN.
        assertEquals(Color.GREEN, spans[0].getForegroundColor());
        // The title colour #0000ff, which equals Color.BLUE, is applied to the sale-count view.
        assertEquals(Color.BLUE, ((TextView) view.findViewById(R.id.tv_sale_num)).getCurrentTextColor());

        view.setData(1, "2000", 11f, R.dimen.text_size_10sp, R.dimen.text_size_13sp, R.dimen.text_size_18sp);
        // "2000" cents is a whole 20 yuan, shown as "20" without ".0".
        assertEquals(activity.getString(R.string.price_no_space, "20"), price.getText().toString());
    }
}
