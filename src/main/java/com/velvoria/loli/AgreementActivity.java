/*
 * Shows a user-agreement and privacy-policy gate. onCreate picks a layout and sizes the background
 * image, then checks SpUtil.checkPrivacyPass; if it passes, the activity calls SpUtil.gotoMain and
 * finishes at once. Otherwise it wires up a checkbox, accept and decline buttons, and two
 * underlined labels that load the agreement or policy text into a shared popup. Substrings of the
 * package name choose which text is loaded. Accepting stores true under SpUtil.PRIVACY_PASS before
 * handing off.
 */
package com.velvoria.loli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AgreementActivity extends Activity {

    /**
     * The popup that holds the title and the scrolling text; both labels reuse it, and the hide
     * bar and each label switch its visibility.
     */
    private LinearLayout popupProtocalView;
    private CheckBox agreementCheckBox;
    private TextView privacyViewTextView;
    private TextView protocalViewTextView;
    private Button protocalPositiveButton;
    private Button protocalNegativeButton;
    private TextView protocalTextTitle;
    private TextView protocalTextData;

    private TextView protocalTextData2;

    private LinearLayout tipHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String pkgName= this.getApplicationContext().getPackageName();
        ApplicationInfo info = null;
        // If the package lookup fails, info stays null and the landscape layout is used.
        try {
            info = this.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Display display =this. getWindowManager().getDefaultDisplay();
        Rect rect = new Rect();
        display.getRectSize(rect);
        int width = rect.width();
        int height =rect.height();
        // Portrait mode depends only on whether the YELUOLI_VERTICAL meta-data string is present,
        // whatever its value.
        boolean shouldVertical = (info != null && info.metaData != null && info.metaData.getString("YELUOLI_VERTICAL") != null);
        if (shouldVertical) {
            setContentView(R.layout.activity_agreement_vertical);
            ImageView img = (ImageView) findViewById(R.id.bg_loli_image);
            // The image keeps a 2:3 width-to-height ratio at full screen height, and equal
            // negative side margins centre the overflow. On a 1080x1920 screen the width is 1280,
            // so each side margin is -100.
            int img_width = height*2/3;
            RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(img_width,height);
            img_params.leftMargin = -((img_width-width)/2);
            img_params.rightMargin = -((img_width-width)/2);
            img.setLayoutParams(img_params);
            Log.i("screen size", width+"x"+height);
        } else {
            setContentView(R.layout.activity_agreement);
            ImageView img = (ImageView) findViewById(R.id.bg_loli_image);
            // Landscape mirrors this with a 3:2 ratio at full width. On 1920x1080 the height is
            // 1280, so the top and bottom margins are each -100.
            int img_height = width*2/3;
            RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(width,img_height);
            img_params.topMargin = -((img_height-height)/2);
            img_params.bottomMargin = -((img_height-height)/2);
            img.setLayoutParams(img_params);
            Log.i("screen size", width+"x"+height);
        }

        //文件初始化
        SpUtil.getInstance().init(this);
        // This read needs the SpUtil init call just above it. When consent is already stored, the
        // activity hands off and returns before any view lookups or listeners are set up.
        boolean agreement = SpUtil.getInstance().checkPrivacyPass();
        Log.i("screen size", width+"x"+height);
        Log.i("PRIVACY_PASS", agreement+"");
        if(agreement) {
            SpUtil.getInstance().gotoMain(this);
            finish();
            return;
        }

        // An empty click listener makes the inner panel clickable, so taps on it are consumed
        // instead of reaching the views behind it.
        this.findViewById(R.id.bg_inner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        this.protocalTextData = (TextView) findViewById(R.id.protocal_text_data);

        // Makes the long document text scrollable inside its TextView. The privacy branches that
        // render links later replace this with LinkMovementMethod, which then stays in place for
        // any document shown afterwards.
        protocalTextData.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.protocalTextTitle = (TextView) findViewById(R.id.popups_title_textview);
        this.popupProtocalView = (LinearLayout) findViewById(R.id.popups_protocal_view);
        this.agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);

        this.tipHide = (LinearLayout) findViewById(R.id.popups_title_click_hide);
        tipHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupProtocalView.setVisibility(View.GONE);
            }
        });

        this.protocalPositiveButton = (Button) findViewById(R.id.protocal_positive_button);
        protocalPositiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Going on requires the checkbox. If it is unchecked, a centred long toast asks
                // the user to read and accept both documents first, and nothing is saved.
                if (agreementCheckBox.isChecked() == false) {
                    Toast toast = Toast.makeText(AgreementActivity.this,
                            "请在体验游戏前先阅读与同意《用户服务协议》与《隐私政策》", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Consent is written only on this checked path, before handing off and
                    // finishing.
                    SpUtil.getInstance().putBoolean(SpUtil.PRIVACY_PASS, true);
                    SpUtil.getInstance().gotoMain(AgreementActivity.this);
                    finish();
                }
            }
        });

        this.protocalNegativeButton = (Button) findViewById(R.id.protocal_negative_button);
        protocalNegativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Declining ends the whole process at once, not just this activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        this.protocalViewTextView = (TextView) findViewById(R.id.protocal_view_textview);
        protocalViewTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocalViewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content;
                String pkgName = AgreementActivity.this.getPackageName();
                // Packages whose name contains this substring get a different title and two
                // agreement strings joined together; all others get a single string. The two
                // sources use different line-break placeholders, "NL" and "NeWlInE", and every
                // such sequence becomes a newline.
                if ( pkgName.contains("huawei") ) {
                    protocalTextTitle.setText("洪龙用户服务协议");
                    content = AgreementActivity.this.getResources().getString(R.string.user_protocal_data_hlzy);
                    content = content.replaceAll("NL", "\n");

                    String hlzy = AgreementActivity.this.getResources().getString(R.string.user_protocal_data_hlzyv2);
                    hlzy=hlzy.replaceAll("NL", "\n");
                    content=content+hlzy;
                } else {
                    protocalTextTitle.setText("智梦星用户服务协议");
                    content = AgreementActivity.this.getResources().getString(R.string.user_protocal_data);
                    content = content.replaceAll("NeWlInE", "\n");
                }
                protocalTextData.setText(content);
                // Resets the scroll position so a newly loaded document starts at its top, not
                // where the previous one was left.
                protocalTextData.scrollTo(0, 0);
                popupProtocalView.setVisibility(View.VISIBLE);
            }
        });

        this.privacyViewTextView = (TextView) findViewById(R.id.privacy_view_textview);
        privacyViewTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyViewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content;

                // The privacy text has four variants chosen by package-name substring. The
                // substrings are tested in order, so the first match wins.
                String pkg = AgreementActivity.this.getApplication().getPackageName();
                Log.w("packageName",pkg);

                if(pkg.contains("huawei")) {
                    protocalTextTitle.setText("洪龙用户隐私政策");
                    // This variant is rendered as HTML: placeholders become line breaks, and the
                    // highlight markers become blue bold font tags.
                    content = AgreementActivity.this.getResources().getString(R.string.user_privacy_data_hlzy);
                    content = content.replaceAll("NeWlInE", "<br/>");

                    content = content.replaceAll("HSTART", "<font color='blue'><b>");
                    content = content.replaceAll("HEND", "</b></font>");
                    protocalTextData.setText(Html.fromHtml(content));
                } else if (pkg.contains("honor")) {
                    protocalTextTitle.setText("智梦星用户隐私政策");
                    // Two variants take a shared template and splice a channel-specific fragment
                    // in at CHANNELSUBDATAHERE. The fragment's SYBLT, SYBGT and SYBQT tokens and
                    // "%26" are turned back into "<", ">", a double quote and "&", so it yields
                    // real HTML markup. LinkMovementMethod then makes any links in it tappable.
                    content = AgreementActivity.this.getResources().getString(R.string.user_privacy_data_3rdv);
                    String channelsubdata = AgreementActivity.this.getResources().getString(R.string.user_privacy_data_sub_honor);
                    content = content.replaceAll("NeWlInE", "<br/>");
                    channelsubdata = channelsubdata.replaceAll("NeWlInE", "<br/>");
                    channelsubdata = channelsubdata.replaceAll("SYBLT", "<");
                    channelsubdata = channelsubdata.replaceAll("SYBGT", ">");
                    channelsubdata = channelsubdata.replaceAll("SYBQT", "\"");
                    channelsubdata = channelsubdata.replaceAll("%26", "&");
                    Log.e("subdata", channelsubdata);
                    content = content.replaceAll("CHANNELSUBDATAHERE", channelsubdata);
                    protocalTextData.setText(Html.fromHtml(content));
                    protocalTextData.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (pkg.contains("woaiyeluoli")) {
                    protocalTextTitle.setText("智梦星用户隐私政策");
                    content = AgreementActivity.this.getResources().getString(R.string.user_privacy_data_3rdv);
                    String channelsubdata = AgreementActivity.this.getResources().getString(R.string.user_privacy_data_sub_mi);
                    content = content.replaceAll("NeWlInE", "<br/>");
                    channelsubdata = channelsubdata.replaceAll("NeWlInE", "<br/>");
                    channelsubdata = channelsubdata.replaceAll("SYBLT", "<");
                    channelsubdata = channelsubdata.replaceAll("SYBGT", ">");
                    channelsubdata = channelsubdata.replaceAll("SYBQT", "\"");
                    channelsubdata = channelsubdata.replaceAll("%26", "&");
                    Log.e("subdata", channelsubdata);
                    content = content.replaceAll("CHANNELSUBDATAHERE", channelsubdata);
                    protocalTextData.setText(Html.fromHtml(content));
                    protocalTextData.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // The fallback shows plain text with real newlines instead of HTML.
                    protocalTextTitle.setText("智梦星用户隐私政策");
                    content = AgreementActivity.this.getResources().getString(R.string.user_privacy_data);
                    content = content.replaceAll("NeWlInE", "\n");
                    protocalTextData.setText(content);
                }
                protocalTextData.scrollTo(0, 0);
                popupProtocalView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Offers a confirmation dialog. The positive choice stores consent and hands off exactly like
     * the accept button. The negative choice only dismisses the dialog and leaves the gate
     * showing.
     */
    protected void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示")
                .setMessage("您需要同意此协议与隐私政策才能继续游戏，是否确认同意？")
                .setPositiveButton("确认同意", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        SpUtil.getInstance().putBoolean(SpUtil.PRIVACY_PASS, true);
                        SpUtil.getInstance().gotoMain(AgreementActivity.this);
                        finish();
                    }
                })
                .setNegativeButton("返回查看", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

}
