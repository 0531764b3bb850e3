/*
 * Static helpers for the settings menu that validate phone numbers, digit strings and birthdays,
 * classify MineMenuItem entries by the cmd query parameter of their link or by their custom type,
 * and update items in place. toggleShareMode and isTuanShareModeSwitch share day-scoped state in
 * AppConstants: the toggle stamps today's date into pendingUrl and sets agreedState, and the check
 * honours agreedState only while that date is still today. The toggle methods locate items through
 * findItem, which returns an empty placeholder instead of null.
 */
package mine;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.base.Ordered;
import com.quarinex.component.util.AppConstants;
import com.quarinex.appshell.R;
import com.quarinex.component.model.KwBabyInfo;
import com.quarinex.ss.bean.ProvinceModel;
import com.quarinex.ss.ui.mine.model.MineMenuItem;
import com.quarinex.ss.ui.mine.model.SettingRespModel;
import com.quarinex.ss.util.DeviceInfo;
import com.quarinex.ss.util.CommonUtils;
import com.quarinex.ss.util.StringFormatUtils;

import cache2.ConfigManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class SettingUtils {

    private static List<ProvinceModel> provinceList;

    public static  Boolean  isPhoneNumber(String phoneValue){

        if (phoneValue.length() == 0 ){
            return false;
        }
        // Requires exactly eleven digits and nothing else: "13812345678" matches, while
        // "1381234567" and "+8613812345678" do not.
        Pattern p = Pattern.compile("^\\d{11}$");
        return p.matcher(phoneValue).matches();
    }


    public static boolean isDigits(String master){
        if (TextUtils.isEmpty(master)){
            return  false;
        }
        // With matches() the whole string must be digits, so "2024" is true and "20a4" is false.
        Pattern p = Pattern.compile("[0-9]*");
        return p.matcher(master).matches();
    }


    public static String toDashDate(String birthday){
        // Only strings without a dash are reformatted, so "20200131" becomes "2020-01-31"; a
        // dashed date or null is returned unchanged, and an unparseable value is logged and also
        // returned as given.
        if (birthday != null && !birthday.contains("-")){
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return sdf2.format(sdf1.parse(birthday));
            } catch (ParseException e) {
                CommonUtils.logException(e);
            }
        }
        return birthday;
    }
    public static boolean isFutureDate(String birthday){
        Date   currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The parsed date is midnight local time, so today's date compares earlier than now
            // and yields false; only tomorrow or later counts. A parse failure is logged and
            // reported as false.
            Date parse = formatter.parse(birthday);
            if (parse.compareTo(currentTime) > 0){
                return true;
            }else {
                return false;
            }
        } catch (ParseException e) {
            CommonUtils.logException(e);
        }

        return false;
    }

    /**
     *   needs baby info: sex is empty  ** and **  info is not perfect
     */

    public static boolean needsBabyInfo(List<KwBabyInfo> baby) {

        if (baby == null) return false;
        for (KwBabyInfo babyInfo:baby){
            if (babyInfo == null) continue;
            // Entries without a bid are skipped; a baby with a bid needs info when its sex is
            // empty or "0" and its hasprefect is anything but "1", and the first such baby ends
            // the scan with true.
            if (!TextUtils.isEmpty(babyInfo.getBid())){
                if(((TextUtils.isEmpty(babyInfo.getSex()) || TextUtils.equals(babyInfo.getSex(), "0")) && !"1".equals(babyInfo.getHasprefect())))return true;
            }

        }
        return false;

    }

    public static boolean hasTooManyBabies(List<KwBabyInfo> baby) {
        // More than four means five or more entries; a null list counts as not too many.
        return (baby != null && baby.size() > 4);
    }

    public static boolean isClearOrUpdateItem(MineMenuItem item) {
        if (item == null) {
            return false;
        }
        // getCmd yields "" for an item without a link, which falls to the default branch.
        String cmd = getCmd(item);
        switch (cmd) {
            case SettingConstants.ItemKeys.CLEAN:
            case SettingConstants.ItemKeys.CHECK_UPDATE:
                return true;

            default:
                return false;
        }
    }

    public static boolean isSwitchOrShareItem(MineMenuItem item) {
        // Unlike the cmd-based checks, this compares the item's custom type, matching either
        // "switch" or the SHARE key.
        return item != null &&
                !TextUtils.isEmpty(item.getCustomType()) &&
                (TextUtils.equals("switch", item.getCustomType())
                        || TextUtils.equals(SettingConstants.ItemKeys.SHARE, item.getCustomType()));
    }

    public static boolean isPlainItem(MineMenuItem item) {
        return item != null && !isClearOrUpdateItem(item) && !isSwitchOrShareItem(item);
    }

    public static void toggleShareMode(List<Ordered> items) {
        if (items == null || items.size() < 1) {
            return;
        }
        // findItem never returns null, so when no share item exists the flip lands on a fresh
        // placeholder while the global flags below are still changed.
        MineMenuItem shareMenu = (MineMenuItem) findItem(items, SettingConstants.ItemKeys.SHARE);
        boolean open = shareMenu.isOpen();
        shareMenu.setOpen(!open);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = sdf.format(new Date(System.currentTimeMillis()));

        // Stamping today's date keeps the state valid for isTuanShareModeSwitch only until the
        // date changes.
        if (!AppConstants.pendingUrl.equals(today)) {
            AppConstants.pendingUrl = today;
        }
        // open is the state before the flip: closing the switch also clears agreedDefault, and
        // agreedState takes the new value.
        if (open) {
            AppConstants.agreedDefault = false;
        }
        AppConstants.agreedState = !open;

    }

    //团购分享开关
    public static Boolean isTuanShareModeSwitch() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = sdf.format(new Date(System.currentTimeMillis()));

        // A stamp from an earlier day makes the switch read as off whatever agreedState holds.
        if (!AppConstants.pendingUrl.equals(today)) {
            return false;
        }else {
            return AppConstants.agreedState;
        }
    }
    public static String getSubTitleText(MineMenuItem item) {
        if (item == null || TextUtils.isEmpty(item.getSubTitle())) {
            return "";
        }

        // With the arrow shown, "v1.2" becomes "v1.2" followed by six spaces.
        if (item.isShowArrow()) {
            // 余量自适应右侧箭头
            return new StringBuilder(item.getSubTitle()).append(SettingConstants.ARROW_PADDING).toString();
        } else {
            return item.getSubTitle();
        }
    }

    public static String getCmd(MineMenuItem item) {
        // Returns the cmd query parameter of the link, or "" when the item or its link is missing.
        return (item == null || TextUtils.isEmpty(item.getLink())) ? "" : StringFormatUtils.getUrlQueryParam(item.getLink(), "cmd");
    }

    public static String getModelCmd(SettingRespModel.SettingData.SettingModel item) {
        return (item == null || TextUtils.isEmpty(item.getLink())) ? "" : StringFormatUtils.getUrlQueryParam(item.getLink(), "cmd");
    }

    public static boolean isAndroidPlatform(String platform) {
        // An empty platform is treated as Android, as is the exact string "ANDROID".
        return TextUtils.isEmpty(platform) || TextUtils.equals(platform, SettingConstants.PLATFORM_ANDROID);
    }

    public static boolean isWifiAutoUpgradeItem(MineMenuItem item) {
        return item != null && !TextUtils.isEmpty(item.getLink()) && TextUtils.equals(getCmd(item), SettingConstants.ItemKeys.WIFI_AUTO_UPGRADE);
    }

    public static void updateVersionInfo(Context context, MineMenuItem item, int mode) {
        if (item == null || TextUtils.isEmpty(item.getLink()) || context == null) {
            return;
        }
        if (TextUtils.equals(getCmd(item), SettingConstants.ItemKeys.CHECK_UPDATE)) {
            String info = "";

            // Any mode other than 0, 1 or 2 leaves info empty, which still overwrites the item's
            // previous info below.
            switch (mode) {
                case SettingConstants.UpdateModes.APP_UPDATE:
                    info = context.getResources().getString(R.string.app_update);
                    break;

                case SettingConstants.UpdateModes.VERSION_INFO:
                case 0:
                    String currentVersion = DeviceInfo.getInstance().getVersionName();
                    info = String.format(Locale.CHINA, context.getString(R.string.setting_version_text), currentVersion);
                    break;
                default:
                    break;
            }
            item.setInfo(info);
        }
    }

    public static void toggleWifiAutoUpgrade(Context context, List<Ordered> items) {
        if (items == null || items.size() < 1) {
            return;
        }
        MineMenuItem shareMenu = (MineMenuItem) findItem(items, SettingConstants.ItemKeys.WIFI_AUTO_UPGRADE);
        // Returns early when findItem gave back its link-less placeholder.
        if (!isWifiAutoUpgradeItem(shareMenu)) {
            return;
        }
        boolean open = shareMenu.isOpen();
        // Stores the inverse of the item's current open flag in ConfigManager; the item's own flag
        // is not changed here.
        ConfigManager.put("key_wifi_auto_update_user", !open);

    }


    private static Ordered findItem(List<Ordered> items, String fieldKey) {
        if (items == null || items.size() < 1 || TextUtils.isEmpty(fieldKey)) {
            return new MineMenuItem();
        }


        MineMenuItem checkUpdate = null;
        for (Ordered item : items) {
            if (item instanceof MineMenuItem && TextUtils.equals(getCmd((MineMenuItem) item), fieldKey)) {
                checkUpdate = (MineMenuItem) item;
                break;
            }
        }
        // A new empty item stands in for "not found" so callers can dereference the result.
        return checkUpdate == null ? new MineMenuItem() : checkUpdate;

    }

    public static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // Drops everything from the first question mark, so "a/b?x=1" becomes "a/b"; a URL
            // without one is returned whole.
            return url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

}
