/*
 * Checks the consent screen. The background image is sized from the screen in landscape, or in
 * portrait when the YELUOLI_VERTICAL metadata is "1". The agreement and privacy links open a popup
 * whose text has its line-break markers replaced, and two channel package names select a spliced
 * or an HTML privacy text. Accepting needs the box checked; consent is then stored under
 * SpUtil.PRIVACY_PASS in the "wdsProtocol" preferences and the main screen opens.
 */
package com.velvoria.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /** An application whose package name selects the honor channel's privacy text. */
    public static class HonorApplication extends Application {
        @Override
        public String getPackageName() {
            return "com.lorvidor.loli.honor";
        }
    }

    /** An application whose package name selects the huawei privacy text. */
    public static class HuaweiApplication extends Application {
        @Override
        public String getPackageName() {
            return "com.lorvidor.loli.huawei";
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE; this is the preferences file the activity writes consent to.
     */
    private static SharedPreferences consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wdsProtocol", 0);
    }

    private static AgreementActivity open() {
        return Robolectric.buildActivity(AgreementActivity.class).setup().get();
    }

    private static Rect screen(AgreementActivity activity) {
        Rect rect = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        return rect;
    }

    @Test
    public void landscapeByDefaultSizesTheImageFromTheScreenWidth() {
        AgreementActivity activity = open();
        // Trace for an 800 by 480 screen: width 800, height 800 * 2 / 3 = 533, topMargin -((533 -
        // 480) / 2) = -26, so the 3:2 image overhangs top and bottom by equal amounts.
        Rect rect = screen(activity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                activity.findViewById(R.id.bg_loli_image).getLayoutParams();
        assertEquals(rect.width(), params.width);
        assertEquals(rect.width() * 2 / 3, params.height);
        assertEquals(-((rect.width() * 2 / 3 - rect.height()) / 2), params.topMargin);
        assertEquals(View.GONE, activity.findViewById(R.id.popups_protocal_view).getVisibility());
    }

    @Test
    public void verticalMetaDataSizesTheImageFromTheScreenHeight() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("YELUOLI_VERTICAL", "1");
        AgreementActivity activity = open();
        // Trace for a 480 by 800 screen: width 800 * 2 / 3 = 533, height 800, leftMargin -((533 -
        // 480) / 2) = -26, centring the image across the screen.
        Rect rect = screen(activity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                activity.findViewById(R.id.bg_loli_image).getLayoutParams();
        assertEquals(rect.height() * 2 / 3, params.width);
        assertEquals(rect.height(), params.height);
        assertEquals(-((rect.height() * 2 / 3 - rect.width()) / 2), params.leftMargin);
    }

    @Test
    public void serviceAgreementShowsWithLineBreaksAndTheTitleBarHidesIt() {
        AgreementActivity activity = open();
        activity.findViewById(R.id.protocal_view_textview).performClick();
        View popup = activity.findViewById(R.id.popups_protocal_view);
        String text = ((TextView) activity.findViewById(R.id.protocal_text_data)).getText().toString();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("智梦星用户服务协议",
                ((TextView) activity.findViewById(R.id.popups_title_textview)).getText().toString());
        assertTrue(text.contains("\n"));
        // Every NeWlInE marker in the raw text must be replaced by line breaks.
        assertFalse(text.contains("NeWlInE"));
        // The title bar's hide target closes only the popup; the consent screen stays.
        activity.findViewById(R.id.popups_title_click_hide).performClick();
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void privacyPolicyIsPlainTextByDefault() {
        AgreementActivity activity = open();
        activity.findViewById(R.id.privacy_view_textview).performClick();
        String text = ((TextView) activity.findViewById(R.id.protocal_text_data)).getText().toString();
        assertEquals("智梦星用户隐私政策",
                ((TextView) activity.findViewById(R.id.popups_title_textview)).getText().toString());
        assertTrue(text.contains("\n"));
        assertFalse(text.contains("NeWlInE"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.popups_protocal_view).getVisibility());
    }

    @Test
    @Config(application = HonorApplication.class)
    public void honorPrivacyPolicySplicesItsChannelInsertWithAClickableLink() {
        AgreementActivity activity = open();
        activity.findViewById(R.id.privacy_view_textview).performClick();
        TextView data = activity.findViewById(R.id.protocal_text_data);
        Spanned text = (Spanned) data.getText();
        // Exactly one link is spliced in, and its URL still holds an "&"; neither the
        // CHANNELSUBDATAHERE marker nor the SYB marker may be left in the text shown.
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL().contains("&"));
        assertFalse(text.toString().contains("CHANNELSUBDATAHERE"));
        assertFalse(text.toString().contains("SYB"));
        // Without LinkMovementMethod a URLSpan in a TextView shows but cannot be tapped.
        assertTrue(data.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    @Config(application = HuaweiApplication.class)
    public void huaweiPrivacyPolicyIsHtmlWithHighlights() {
        AgreementActivity activity = open();
        activity.findViewById(R.id.privacy_view_textview).performClick();
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.protocal_text_data)).getText();
        assertEquals("洪龙用户隐私政策",
                ((TextView) activity.findViewById(R.id.popups_title_textview)).getText().toString());
        // HTML emphasis turns into StyleSpans, and the HSTART marker must not appear in the shown
        // text.
        assertTrue(text.getSpans(0, text.length(), android.text.style.StyleSpan.class).length > 0);
        assertFalse(text.toString().contains("HSTART"));
        assertTrue(text.toString().contains("\n"));
    }

    @Test
    public void acceptWithTheBoxUncheckedOnlyShowsAToast() {
        AgreementActivity activity = open();
        activity.findViewById(R.id.protocal_positive_button).performClick();
        // With the box unchecked, only this toast appears: no consent is stored, nothing is
        // started and the screen stays open.
        assertEquals("请在体验游戏前先阅读与同意《用户服务协议》与《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse(consent().contains(SpUtil.PRIVACY_PASS));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void acceptWithTheBoxCheckedStoresConsentAndOpensTheMainScreen() {
        AgreementActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.agreement_checkbox)).setChecked(true);
        activity.findViewById(R.id.protocal_positive_button).performClick();
        assertTrue(consent().getBoolean(SpUtil.PRIVACY_PASS, false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The consent screen opens the main activity of the com.lorvidor.loli package and finishes
        // itself.
        assertEquals("com.lorvidor.loli.MainActivity", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
