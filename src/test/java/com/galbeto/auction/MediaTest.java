/*
 * Robolectric tests that open the news, video and customer-service screens against the recording
 * server and drive them the way a user would. The list tests lay out each screen's list at a fixed
 * size so that its rows exist, click a like button, look the row up again and read the new count.
 * The chat test builds a session on the server and stores its token where the app reads it. It
 * then opens the login screen with an item card, follows it to the chat screen it starts and reads
 * the last message of the service conversation.
 */
package com.galbeto.auction;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeto.auction.model.HuanxinOrderInfo;
import com.galbeto.auction.ui.activity.InfoActivity;
import com.galbeto.auction.ui.activity.VideoActivity;
import com.galbeto.auction.ui.activity.kefu.ChatActivity;
import com.galbeto.auction.ui.activity.kefu.LoginActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** News, videos, the FAQ page and the customer-service chat against the server stand-in. */
public class MediaTest extends AppTestBase {

    /**
     * A RecyclerView binds rows only after a measure and layout pass. An exact 1080×4000 pass here
     * leaves enough room that the rows the tests read, up to position 9, have holders; for rows
     * outside the laid-out area, findViewHolderForAdapterPosition would give null.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView rv = ((com.normelor.library.xrecyclerview.XRecyclerContentLayout) activity.findViewById(id)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void newsListShowsArticlesAndLikeRaisesCount() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        idle();
        RecyclerView rv = list(activity, R.id.contentLayout);
        // Position 9 is the tenth article, and titles count from 1, so it reads "拍卖资讯 10".
        TextView tenth = rv.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.txt_title);
        assertEquals("拍卖资讯 10", tenth.getText().toString());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("拍卖资讯 1", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        row.findViewById(R.id.txt_good).performClick();
        idle();
        // The list is laid out and the row fetched again, so the assertion reads the holder bound
        // after the like's refresh rather than the view captured before the click.
        row = list(activity, R.id.contentLayout).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_good)).getText().toString());
    }

    @Test
    public void videoListLikesAVideo() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        idle();
        RecyclerView rv = list(activity, R.id.rv_video);
        // The like goes on the second video, position 1, not the first.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_good).performClick();
        idle();
        TextView good = list(activity, R.id.rv_video).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_good);
        assertEquals("1", good.getText().toString());
        // Exactly one praise request shows that the click sent one call and that the count on
        // screen came from it.
        assertEquals(1, server.requests("/business-seminar/get/seminar/dopraise").size());
    }

    @Test
    public void customerServiceLogsInAndTheItemCardIsSent() {
        server.addUser("13800000009", "secret1");
        // The session is made directly in the server's store, so no login screen runs.
        String token = server.store().newSession(server.store().user("13800000009")).accessToken;
        // The token goes under "accessToken", the key from which the app's requests later take
        // their token.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("accessToken", token);
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("info", new HuanxinOrderInfo("青花瓷瓶", "拍品咨询", "1200.00", "清代", "http://img/1.png"));
        // Opening the login screen must sign the chat client in, which the next assertion checks.
        LoginActivity login = open(LoginActivity.class, entry);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        Intent chat = started(login, ChatActivity.class);
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        List<Message> sent = ChatClient.getInstance().chatManager().getConversation("kefu-service").getAllMessages();
        // The card is sent as the info's second constructor argument, a newline, then its first:
        // "拍品咨询\n青花瓷瓶".
        assertEquals("拍品咨询\n青花瓷瓶", sent.get(sent.size() - 1).getText());
    }
}
