/*
 * Checks that custom IM attachments of the course, order-set and system kinds arrive at an IM
 * receive observer with their fields intact after passing through the parser the app registers. A
 * team is created for seed order 30001; three custom messages are delivered into it; after one
 * idle of the main looper, the observer must have received all three in the order they were sent.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.prirara.greatlearning.yx.session.extention.CourseAttachment;
import com.prirara.greatlearning.yx.session.extention.OrderSetAttachment;
import com.prirara.greatlearning.yx.session.extention.SystemAttachment;
import com.prirara.stubserver.Store;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The app's IM plumbing: the custom attachments through the parser that the app registers at start. */
public class ImPlumbingTest extends AppTestBase {

    @Test
    public void customAttachmentsSurviveTheRegisteredParser() {
        loginAs("gl10001");
        Store.Order order = server.store().order("30001");
        order.counselorId = "gl10001";
        String tid = server.store().createTeamFor(order);
        List<IMMessage> received = new ArrayList<>();
        // The observer adds every received batch, in order, to received.
        Observer<List<IMMessage>> probe = received::addAll;
        // true registers the observer.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(probe, true);

        NIMClient.deliverMessage("cu20001", MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team,
            new CourseAttachment("情绪管理", "c.png", "心理", "course/1")));
        NIMClient.deliverMessage("cu20001", MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team,
            new OrderSetAttachment(9, "order", tid, "2026-12-16 09:00:00", "2026-12-16 10:00:00", 3, "30001", 2,
                "5", "咨询结束")));
        NIMClient.deliverMessage("cu20001", MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team,
            new SystemAttachment("订单已完成", "completed")));
        // Runs the observer callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, received.size());
        CourseAttachment course = (CourseAttachment) received.get(0).getAttachment();
        assertEquals("情绪管理", course.getName());
        assertEquals("course/1", course.getPath());
        OrderSetAttachment orderSet = (OrderSetAttachment) received.get(1).getAttachment();
        assertEquals("30001", orderSet.getOrderId());
        assertEquals(3, orderSet.getFrequency());
        SystemAttachment system = (SystemAttachment) received.get(2).getAttachment();
        assertEquals("订单已完成", system.getMsg());
        // The stored attachment string must still carry msg, so the attachment is serialised and
        // not only kept as an object.
        assertTrue(received.get(2).getAttachStr().contains("订单已完成"));
    }
}
