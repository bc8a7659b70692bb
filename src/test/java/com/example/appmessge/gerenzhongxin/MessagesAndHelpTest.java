/*
 * Drives the parent's message list, the help tiles and pages, and the about and agreement screens,
 * checking view visibility, list counts, dialogs and the intents each click starts. Most tests set
 * server or login state first, then reach a screen by clicking its entry on the previous screen
 * and starting the next activity from the intent that click produced, so each screen gets the
 * extras the app itself passes. The "beforeDate" value in the "data" preferences links the first
 * two tests: the message screen writes it, and it decides which rows carry the "新" mark.
 */
package com.example.appmessge.gerenzhongxin;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appmessge.AppTest;
import com.example.appmessge.R;
import com.example.appmessge.bean.gerenzhongxin.parent.About356Activity;
import com.example.appmessge.bean.gerenzhongxin.parent.AgreementAndPrivacyActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.ParentPersonalCenterActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.UseAndHelpActivity;
import com.example.appmessge.bean.gerenzhongxin.parent.UseAndHelpActivity2;
import com.example.appmessge.bean.homepage.parent.ParenthomepageActivity;
import com.example.appmessge.bean.xiaoxi.MessageActivity2;
import com.example.appmessge.entity.Message;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages, help, about and agreement screens. */
public class MessagesAndHelpTest extends AppTest {

    /**
     * Clicks the message entry on the parent home screen and starts MessageActivity2 with the
     * exact intent home launched, so the extras home attaches reach the message screen.
     */
    private MessageActivity2 openMessages() {
        ParenthomepageActivity home = start(ParenthomepageActivity.class, new Intent());
        click(home.findViewById(R.id.ph_tv_message));
        return start(MessageActivity2.class, nextStarted(home));
    }

    /** The rows as the list shows them: title, time, and whether the "new" mark is visible. */
    private List<String> rows(MessageActivity2 a) {
        // Each row is built through the adapter with a null convert view, so the result does not
        // depend on what the ListView has laid out or scrolled to.
        ListView list = a.findViewById(R.id.mv3_message_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // substring(11) drops the 11-character "yyyy-MM-dd " prefix of the time text, e.g.
            // "2024-01-01 19:05:00" becomes "19:05:00", giving rows like "学习任务 19:05:00 新".
            out.add(((TextView) row.findViewById(R.id.biaoti)).getText() + " "
                    + ((TextView) row.findViewById(R.id.time)).getText().toString().substring(11)
                    + (row.findViewById(R.id.msg_type).getVisibility() == View.VISIBLE ? " 新" : ""));
        }
        return out;
    }

    @Test
    public void messagesOfTheChildShowNewestFirst() {
        loginAndLoad(PARENT_MOBILE);
        MessageActivity2 a = openMessages();
        // With a bound child the title carries the child's name in 『』 quotes; compare the plain
        // "消息" when no child is bound.
        assertEquals("『儿子』的消息", ((TextView) a.findViewById(R.id.msg_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mv3_message_list).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mv3_no_data).getVisibility());
        // the first visit marks every message new and remembers when the list was opened
        assertEquals(List.of("学习任务 19:05:00 新", "心愿单 18:20:00 新", "应用管控 16:40:00 新"), rows(a));
        // The default is the string "null", so this fails if opening the list wrote no
        // "beforeDate".
        assertFalse("null".equals(context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("beforeDate", "null")));
        // Notifications are not switched off in this test, so no permission prompt may appear.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyMessagesSinceTheLastVisitAreMarkedNew() {
        loginAndLoad(PARENT_MOBILE);
        // The cutoff is 18:00 today; the 19:05 and 18:20 messages are later and stay new, while
        // the 16:40 one is earlier and loses its mark.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // commit() writes synchronously, so the value is stored before the message screen reads
        // it.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("beforeDate", today + " 18:00:00").commit();
        assertEquals(List.of("学习任务 19:05:00 新", "心愿单 18:20:00 新", "应用管控 16:40:00"), rows(openMessages()));
    }

    @Test
    public void disabledNotificationsArePromptedAndLeadToTheSettings() {
        loginAndLoad(PARENT_MOBILE);
        // Notifications must be off before the screen starts, because the prompt is raised while
        // the screen opens.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MessageActivity2 a = openMessages();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("需要开启通知权限以接收孩子端发出的消息！", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
        // Confirming closes the prompt and opens this app's notification settings, with the
        // package name in the standard extra.
        click(prompt.findViewById(R.id.ll_phd_yes));
        assertFalse(prompt.isShowing());
        Intent settings = nextStarted(a);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(context.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void withoutABoundChildOnlyTheEmptyViewShows() {
        // A bound child id of 0 means no child; the screen must then show only the empty view and
        // the plain title.
        server.exec("UPDATE patriarch SET binDingChildId = 0 WHERE mobile = ?", PARENT_MOBILE);
        loginAndLoad(PARENT_MOBILE);
        // Notifications are off here too, yet the check below expects no prompt, so the prompt
        // depends on a child being bound.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MessageActivity2 a = start(MessageActivity2.class, new Intent());
        assertEquals("消息", ((TextView) a.findViewById(R.id.msg_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mv3_no_data).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mv3_message_list).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * The centre fills in the nickname only after loading the profile, so this waits until that
     * text is non-empty before returning.
     */
    private ParentPersonalCenterActivity openCentre() {
        ParentPersonalCenterActivity centre = start(ParentPersonalCenterActivity.class, new Intent());
        waitFor(() -> ((TextView) centre.findViewById(R.id.parent_nicheng)).length() > 0);
        return centre;
    }

    /**
     * TILES and PAGES line up by index: tile i must open a help page where only PAGES[i] is
     * visible. Both arrays hold eight entries.
     */
    private static final int[] TILES = {R.id.tu1, R.id.tu2, R.id.tu3, R.id.tu4, R.id.tu5, R.id.tu6, R.id.tu7, R.id.tu8};
    private static final int[] PAGES = {R.id.uah2_sv_ym1, R.id.uah2_sv_ym2, R.id.uah2_ll_ym3, R.id.uah2_ll_ym4,
            R.id.uah2_ll_ym5, R.id.uah2_sv_ym6, R.id.uah2_sv_ym7, R.id.uah2_ll_ym8};

    @Test
    public void helpTilesOpenTheirPagesWithTheChildsRules() {
        // Inserts a rule for child 1, the same id the centre passes as "childrenId", so the credit
        // page has a rule of this child to list.
        server.exec("INSERT INTO extend_rule (childId, grade, yesOrNo, name, number, extendMin, createTime) "
                + "VALUES (1, '三年级', 31, '游泳30分钟', 10, '10', '2024-01-01 00:00:00')");
        loginAndLoad(PARENT_MOBILE);
        ParentPersonalCenterActivity centre = openCentre();
        click(centre.findViewById(R.id.use_help));
        Intent toHelp = nextStarted(centre);
        assertEquals(1, toHelp.getIntExtra("childrenId", 0));
        UseAndHelpActivity help = start(UseAndHelpActivity.class, toHelp);
        for (int t = 0; t < TILES.length; t++) {
            click(help.findViewById(TILES[t]));
            // Each tile starts its own UseAndHelpActivity2, built from the intent the tile click
            // produced.
            UseAndHelpActivity2 page = start(UseAndHelpActivity2.class, nextStarted(help));
            for (int p = 0; p < PAGES.length; p++) {
                // The message carries 1-based tile and page numbers, so a failure names which pair
                // broke.
                assertEquals("tile " + (t + 1) + " page " + (p + 1), p == t ? View.VISIBLE : View.GONE,
                        page.findViewById(PAGES[p]).getVisibility());
            }
            assertNotNull(((ImageView) page.findViewById(R.id.uah2_iv_erweima)).getDrawable());
            // Index 5 is the sixth tile, the credit page uah2_sv_ym6.
            if (t == 5) {
                // the credit page lists the child's rules; its link turns to the rule tables
                assertEquals(13, ((ListView) page.findViewById(R.id.amrs_lv_list2)).getAdapter().getCount());
                assertEquals(5, ((ListView) page.findViewById(R.id.amrs_lv_list3)).getAdapter().getCount());
                // The link switches pages inside the same activity: page 6 hides and page 7 shows,
                // with no new activity.
                click(page.findViewById(R.id.xuefensm));
                assertEquals(View.GONE, page.findViewById(R.id.uah2_sv_ym6).getVisibility());
                assertEquals(View.VISIBLE, page.findViewById(R.id.uah2_sv_ym7).getVisibility());
            }
        }
        // The ninth tile asks before leaving for WeChat; answering no must just close the
        // question.
        click(help.findViewById(R.id.tu9));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您当前操作需跳转到第三方的微信应用，是否同意前往？", ((TextView) ask.findViewById(R.id.tv_ald_two4_2)).getText().toString());
        click(ask.findViewById(R.id.btn_ald_no4_2));
        assertFalse(ask.isShowing());
    }

    @Test
    public void helpPagesWithoutCachedRulesShowTheDefaultTables() {
        // login only, not loginAndLoad, so no rules are cached and the page must fall back to its
        // default tables: 5, 12 and 5 rows.
        login(PARENT_MOBILE);
        // ym 7 is passed directly instead of through a tile click.
        UseAndHelpActivity2 page = start(UseAndHelpActivity2.class, new Intent().putExtra("ym", 7));
        assertEquals(5, ((ListView) page.findViewById(R.id.amrs_lv_list1)).getAdapter().getCount());
        ListView extend = page.findViewById(R.id.amrs_lv_list2);
        assertEquals(12, extend.getAdapter().getCount());
        View row = extend.getAdapter().getView(0, null, extend);
        assertEquals("背默古诗文1篇", ((TextView) row.findViewById(R.id.mrsae_item_tv_name)).getText().toString());
        assertEquals(5, ((ListView) page.findViewById(R.id.amrs_lv_list3)).getAdapter().getCount());
    }

    /**
     * Reads the text of the first child inside the scroll view's first child, the opening text
     * block of that document.
     */
    private static String shownText(ViewGroup scroll) {
        return ((TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aboutAndAgreementsOpenWithTheirTexts() {
        login(PARENT_MOBILE);
        ParentPersonalCenterActivity centre = openCentre();
        // Opened from the centre, the agreements screen shows the user agreement first;
        // aap_ll_text2 then switches to the privacy policy.
        click(centre.findViewById(R.id.xy_tk));
        AgreementAndPrivacyActivity terms = start(AgreementAndPrivacyActivity.class, nextStarted(centre));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.aap_sv_yhxy).getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.aap_sv_yhys).getVisibility());
        assertTrue(shownText(terms.findViewById(R.id.aap_sv_yhxy)).startsWith("用户协议"));
        click(terms.findViewById(R.id.aap_ll_text2));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.aap_sv_yhys).getVisibility());
        assertTrue(shownText(terms.findViewById(R.id.aap_sv_yhys)).startsWith("隐私政策"));
        // aap_ll_pricacy opens a dialog, and app_ll_zdl5 inside it closes it.
        click(terms.findViewById(R.id.aap_ll_pricacy));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        click(list.findViewById(R.id.app_ll_zdl5));
        assertFalse(list.isShowing());

        // The about screen opens the same agreements screen with "zhi" set to 1 for the agreement
        // and 2 for the privacy policy; starting with 2 must show only the privacy text.
        click(centre.findViewById(R.id.gy365));
        About356Activity about = start(About356Activity.class, nextStarted(centre));
        click(about.findViewById(R.id.about_yhxy));
        Intent toTerms = nextStarted(about);
        assertEquals(1, toTerms.getIntExtra("zhi", 0));
        click(about.findViewById(R.id.about_yszc));
        Intent toPrivacy = nextStarted(about);
        assertEquals(2, toPrivacy.getIntExtra("zhi", 0));
        AgreementAndPrivacyActivity privacy = start(AgreementAndPrivacyActivity.class, toPrivacy);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.aap_sv_yhys).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.aap_sv_yhxy).getVisibility());
    }
}
