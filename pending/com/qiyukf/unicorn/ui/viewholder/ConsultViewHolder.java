/*
 * Renders a notice that a consultation source was evaluated, and lets the user restart that
 * consultation. bindContentView shows the formatted text and always shows the retry button. The
 * button is enabled only when the attachment's session id matches the current or last session id
 * that ConfigManager holds for the message's session. onItemClick starts a BackgroundTask that
 * posts the attachment's target and source ids plus the client key through
 * HttpRequester.requestEncrypted. When the reply is accepted, it stores the attachment as the
 * pending consult and opens the service activity for the attachment's shop.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.qiyukf.unicorn.api.pop.SessionListEntrance;
import com.qiyukf.unicorn.api.pop.ShopEntrance;
import com.qiyukf.unicorn.api.pop.ShopInfo;
import com.qiyukf.unicorn.config.ChatEntranceConfig;
import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.net.HttpException;
import com.qiyukf.unicorn.net.HttpRequester;
import com.qiyukf.unicorn.protocol.attach.notify.ConsultAttachment;
import com.qiyukf.unicorn.theme.DrawableFactory;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.util.BackgroundTask;
import com.qiyukf.unicorn.util.RichTextHelper;
import com.qiyukf.unicorn.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConsultViewHolder extends AttachmentViewHolderBase {

    /**
     * XOR-encoded characters read only through decode; onItemClick decodes all twelve entries with
     * key 4925 and passes the result to the BackgroundTask constructor.
     */
    private static short[] encoded = {4968, 4947, 4948, 4958, 4946, 4943, 4947, 4880, 4981, 4969, 4969, 4973};

    private static final Logger logger = LoggerFactory.getLogger(ConsultViewHolder.class);

    /**
     * Reassigned on every bind from the message's attachment; the click handler reads this field,
     * so a click depends on a prior bindContentView.
     */
    private ConsultAttachment consultAttachment;

    // 以异或密钥 key 还原 encoded[start, end) 中的字符
    private static String decode(int start, int end, int key) {
        // The result has end minus start characters, and start and end must lie within encoded;
        // for example, decode(0, 12, k) reads all twelve entries.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void bindContentView() {
        super.bindContentView();

        consultAttachment = (ConsultAttachment) message.getAttachment();
        // getDimension returns pixels as a float, and the cast truncates it to an int text size.
        int textSize = (int) context.getResources().getDimension(R.dimen.unicorn_reminder_text_size);

        RichTextHelper.showRichText(contentText,
                String.format(context.getResources().getString(R.string.ysf_consult_source_evaluation_button_title), consultAttachment.getDisplayName()),
                textSize,
                message.getSessionId());
        //声明按钮可见
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.ysf_retry_consult_source);

        //仅当消息所属会话仍是当前会话时按钮可点击
        boolean isCurrentServiceId = false;
        ConsultAttachment consultAttachment = this.consultAttachment;
        // A session id of 0 leaves the flag false, so the button is disabled. For example, sid 123
        // enables the button when 123 equals either the current or the last session id stored for
        // this message's session.
        if (consultAttachment.getSessionId() != 0) {
            String tid = message.getSessionId();
            long sid = consultAttachment.getSessionId();
            isCurrentServiceId = sid == ConfigManager.getInstance().getSessionId(tid)
                    || sid == ConfigManager.getInstance().getLastSessionId(tid);
        }

        if (isCurrentServiceId) {
            // With theming enabled, the background is built from the theme color; otherwise the
            // fixed evaluation shape is used.
            if (ThemeManager.getInstance().isEnabled()) {
                ChatEntranceConfig config = ThemeManager.getInstance().getConfig();
                Drawable bgDrawable = DrawableFactory.createButtonBackground(config.getThemeColor());
                actionButton.setBackgroundDrawable(bgDrawable);
            } else {
                actionButton.setBackgroundResource(R.drawable.ysf_shape_evaluation);
            }
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_white));
            actionButton.setEnabled(true);
        } else {
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_evaluation_expired));
            actionButton.setEnabled(false);
        }

    }

    @Override
    public final void onItemClick() {
        new BackgroundTask<Void, Void, Void>(decode(0, 12, 4925)) {
            // This array shadows the outer static encoded field, so the decode below reads these
            // entries. They fall into six ranges (0–40, 40–46, 46–58, 58–64, 64–70, 70–74), and
            // each range is decoded with its own key.
            private final short[] encoded = {8236, 8308, 8294, 8289, 8290, 8307, 8298, 8236, 8310, 8304, 8294, 8305,
                    8236, 8288, 8300, 8302, 8307, 8290, 8301, 8314, 8236, 8288, 8299, 8294, 8288, 8296, 8236, 8304,
                    8311, 8290, 8311, 8310, 8304, 8237, 8290, 8288, 8311, 8298, 8300, 8301, 8633, 8629, 8616, 8618,
                    8595, 8638, 2082, 2099, 2080, 2103, 2108, 2086, 2065, 2109, 2080, 2082, 2075, 2102, 9645, 9660,
                    9660, 9607, 9641, 9653, 4072, 4095, 4073, 4079, 4086, 4078, 9902, 9890, 9897, 9896};

            // 以异或密钥 key 还原 encoded[start, end) 中的字符
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final Void doInBackground(Void[] params) {
                // The decoded string held in server is the request target, and the three decoded
                // keys below name its parameters.
                String server = decode(0, 40, 8195);
                Map<String, String> params1 = new HashMap<>();
                params1.put(decode(40, 46, 8666), String.valueOf(consultAttachment.getTargetId()));
                params1.put(decode(46, 58, 2130), String.valueOf(consultAttachment.getSourceId()));
                String clientKey = Unicorn2.getClientKey();
                params1.put(decode(58, 64, 9676), clientKey);

                try {
                    String res = HttpRequester.requestEncrypted(server, params1);
                    logger.info(server + res);
                    JSONObject object = JsonUtils.parseObject(res);
                    // An unparseable reply yields null here and ends the task after the network
                    // error toast.
                    if (object == null) {
                        ToastUtil.showToast(R.string.ysf_net_request_error);
                        return null;
                    }
                    boolean isOk = JsonUtils.getBoolean(object, decode(64, 70, 3994));
                    int code = JsonUtils.getInt(object, decode(70, 74, 9933));
                    // The reply is accepted only when the decoded boolean field is true and the
                    // decoded int field is exactly 200; any other combination shows the network
                    // error toast.
                    if (isOk && code == 200) {

                        // The pending consult and restarted flag are stored before the service
                        // activity opens.
                        ConfigManager.getInstance().setPendingConsult(consultAttachment);

                        ConfigManager.getInstance().setConsultRestarted(true);

                        ConsultSource consultSource = new ConsultSource(null, context.getString(R.string.ysf_complaint), null);
                        consultSource.shopId = consultAttachment.getShopId();
                        consultSource.sessionListEntrance = new SessionListEntrance.Builder().build();

                        // The shop id serves as the title unless POPManager knows the shop; in
                        // that case its name becomes the title and its name and avatar fill the
                        // shop entrance.
                        String title = consultAttachment.getShopId();

                        ShopInfo shopInfo = POPManager.getShopInfo(consultAttachment.getShopId());
                        if (shopInfo != null) {
                            title = shopInfo.getName();
                            consultSource.shopEntrance = new ShopEntrance.Builder().setName(shopInfo.getName()).setLogo(shopInfo.getAvatar()).build();
                        }

                        Unicorn.openServiceActivity(context, title, consultSource);
                    } else {
                        ToastUtil.showToast(R.string.ysf_net_request_error);
                    }

                } catch (HttpException e) {
                    // An HttpException is printed and the network error toast is shown.
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.ysf_net_request_error);
                }

                // The task always returns null, and its outcome appears only as a toast or the
                // opened activity; only HttpException is caught.
                return null;
            }

        }.execute();
    }
}
