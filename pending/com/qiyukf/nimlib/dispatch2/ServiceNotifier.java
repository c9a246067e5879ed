/*
 * Turns SDK events into observer notifications. Each public method builds a string key by
 * appending a decoded suffix to the simple name of an observer interface class, then passes that
 * key and the event payload to ObserverDispatcher.dispatch. The suffixes and log texts are stored
 * XOR-encoded in the shared encodedStrings array, and decode rebuilds them on every call, so no
 * decoded text is cached. Some methods log through LogFacade or Logger3 before dispatching.
 * Several single-item methods wrap their argument in a one-element list and hand it to a list
 * method, so both paths reach the observers in the same shape.
 */
package com.qiyukf.nimlib.dispatch2;

import com.qiyukf.nimlib.config.AuthInfo;
import com.qiyukf.nimlib.db.UserProfile;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.message.TeamDao;
import com.qiyukf.nimlib.message.TeamInfo;
import com.qiyukf.nimlib.message.TeamMember2;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.AuthServiceObserver;
import com.qiyukf.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.qiyukf.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.qiyukf.nimlib.sdk.event.model.Event;
import com.qiyukf.nimlib.sdk.friend.FriendServiceObserve;
import com.qiyukf.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.qiyukf.nimlib.sdk.friend.model.FriendChangedNotify;
import com.qiyukf.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.qiyukf.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.SystemMessageObserver;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.BroadcastMessage;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.HandleQuickCommentOption;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.MessageReceipt;
import com.qiyukf.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.qiyukf.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.qiyukf.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.qiyukf.nimlib.sdk.msg.model.SystemMessage;
import com.qiyukf.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.qiyukf.nimlib.sdk.nos.NosServiceObserve;
import com.qiyukf.nimlib.sdk.nos.model.NosTransferInfo;
import com.qiyukf.nimlib.sdk.nos.model.NosTransferProgress;
import com.qiyukf.nimlib.sdk.passthrough.PassthroughServiceObserve;
import com.qiyukf.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import com.qiyukf.nimlib.sdk.robot.RobotServiceObserve;
import com.qiyukf.nimlib.sdk.robot.model.RobotChangedNotify;
import com.qiyukf.nimlib.sdk.settings.SettingsServiceObserver;
import com.qiyukf.nimlib.sdk.team.TeamServiceObserver;
import com.qiyukf.nimlib.sdk.uinfo.UserServiceObserve;
import com.qiyukf.nimlib.session.MessageStatusChange;
import com.qiyukf.nimlib.session.HistoryMessage;
import com.qiyukf.nimlib.session.MessageSnapshot;
import com.qiyukf.nimlib.session.MessageSyncEvent;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and no method writes any field, so every notification can be sent
 * without an instance.
 */
public final class ServiceNotifier {
    /**
     * One flat table of encoded chars. Taken in source order, the [start, end) ranges passed to
     * decode run from 0 to 1616 with no gaps or overlaps: each range starts where the previous one
     * ended. Changing the length of any entry means shifting every later start and end offset, and
     * each range must be read back with the key used to encode it.
     */
    private static short[] encodedStrings = {4527, 4591, 4578, 4595, 4581, 4594, 4598, 4581, 4556, 4591, 4583, 4585, 4590, 4563,
            4601, 4590, 4579, 4563, 4597, 4592, 4581, 4594, 4564, 4581, 4577, 4589, 4557, 4581, 4589, 4578, 4581, 4594,
            4595, 4547, 4591, 4589, 4592, 4588, 4581, 4596, 4581, 4562, 4581, 4595, 4597, 4588, 4596, 6935, 6999, 7002,
            6987, 7005, 6986, 6990, 7005, 7021, 6998, 6986, 7005, 7001, 7004, 7035, 6999, 6989, 6998, 6988, 7035, 6992,
            7001, 6998, 7007, 7005, 725, 661, 664, 649, 671, 648, 652, 671, 686, 671, 667, 663, 687, 650, 670, 667, 654,
            671, 5041, 5105, 5116, 5101, 5115, 5100, 5096, 5115, 5073, 5104, 5106, 5111, 5104, 5115, 5069, 5098, 5119,
            5098, 5099, 5101, 6485, 6421, 6424, 6409, 6431, 6408, 6412, 6431, 6454, 6421, 6429, 6419, 6420, 6441, 6403,
            6420, 6425, 6462, 6427, 6414, 6427, 6441, 6414, 6427, 6414, 6415, 6409, 8711, 8775, 8778, 8795, 8781, 8794,
            8798, 8781, 8810, 8772, 8777, 8779, 8771, 8804, 8769, 8795, 8796, 8811, 8768, 8777, 8774, 8783, 8781, 8780,
            8806, 8775, 8796, 8769, 8782, 8785, 6480, 6416, 6429, 6412, 6426, 6413, 6409, 6426, 6457, 6413, 6422, 6426,
            6417, 6427, 6460, 6423, 6430, 6417, 6424, 6426, 6427, 6449, 6416, 6411, 6422, 6425, 6406, 1634, 1570, 1583,
            1598, 1576, 1599, 1595, 1576, 1536, 1592, 1593, 1576, 1537, 1572, 1598, 1593, 1550, 1573, 1580, 1571, 1578,
            1576, 1577, 1539, 1570, 1593, 1572, 1579, 1588, 3861, 3925, 3928, 3913, 3935, 3912, 3916, 3935, 3960, 3912,
            3925, 3931, 3934, 3929, 3931, 3913, 3918, 3959, 3935, 3913, 3913, 3931, 3933, 3935, 1999, 1998, 2005, 1992,
            1991, 2008, 1921, 1988, 1996, 2001, 2005, 2008, 1921, 1986, 2004, 2002, 2005, 1998, 1996, 1921, 1999, 1998,
            2005, 1992, 1991, 1992, 1986, 1984, 2005, 1992, 1998, 1999, 5138, 5139, 5128, 5141, 5146, 5125, 5212, 5151,
            5129, 5135, 5128, 5139, 5137, 5212, 5138, 5139, 5128, 5141, 5146, 5141, 5151, 5149, 5128, 5141, 5139, 5138,
            5212, 5146, 5134, 5139, 5137, 5212, 5209, 5135, 5212, 5128, 5139, 5212, 5159, 5209, 5135, 5153, 5209, 5135,
            672, 641, 666, 647, 648, 647, 653, 655, 666, 647, 641, 640, 685, 651, 640, 666, 651, 668, 5778, 5842, 5855,
            5838, 5848, 5839, 5835, 5848, 5886, 5832, 5838, 5833, 5842, 5840, 5875, 5842, 5833, 5844, 5851, 5844, 5854,
            5852, 5833, 5844, 5842, 5843, 7402, 7338, 7335, 7350, 7328, 7351, 7347, 7328, 7300, 7329, 7329, 7316, 7344,
            7340, 7334, 7342, 7302, 7338, 7336, 7336, 7328, 7339, 7345, 90, 26, 23, 6, 16, 7, 3, 16, 39, 16, 3, 26, 30,
            16, 56, 16, 6, 6, 20, 18, 16, 9838, 9774, 9763, 9778, 9764, 9779, 9783, 9764, 9747, 9764, 9762, 9764, 9768,
            9783, 9764, 9746, 9784, 9778, 9781, 9764, 9772, 9740, 9778, 9766, 1469, 1533, 1520, 1505, 1527, 1504, 1508,
            1527, 1500, 1533, 1505, 1478, 1504, 1523, 1532, 1505, 1524, 1527, 1504, 1473, 1510, 1523, 1510, 1511, 1505,
            7560, 7624, 7621, 7636, 7618, 7637, 7633, 7618, 7671, 7622, 7636, 7636, 7635, 7631, 7637, 7624, 7634, 7616,
            7631, 7657, 7624, 7635, 7630, 7617, 7646, 4360, 4424, 4421, 4436, 4418, 4437, 4433, 4418, 4469, 4424, 4421,
            4424, 4435, 4452, 4431, 4422, 4425, 4416, 4418, 4419, 4457, 4424, 4435, 4430, 4417, 4446, 4723, 4723, 4723,
            4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4729, 4662, 4667, 4650, 4668, 4651, 4655, 4668, 4628,
            4650, 4670, 4618, 4653, 4664, 4653, 4652, 4650, 4729, 4667, 4668, 4670, 4656, 4663, 4729, 4723, 4723, 4723,
            4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4723, 4593, 4593, 4593, 4593, 4593,
            4593, 4593, 4593, 4593, 4593, 4593, 4593, 4603, 4532, 4537, 4520, 4542, 4521, 4525, 4542, 4502, 4520, 4540,
            4488, 4527, 4538, 4527, 4526, 4520, 4603, 4542, 4533, 4543, 4603, 4593, 4593, 4593, 4593, 4593, 4593, 4593,
            4593, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 1532, 1468, 1457, 1440, 1462, 1441, 1445, 1462, 1438,
            1440, 1460, 1408, 1447, 1458, 1447, 1446, 1440, 2919, 2855, 2858, 2875, 2861, 2874, 2878, 2861, 2825, 2860,
            2860, 2821, 2875, 2863, 2840, 2849, 2854, 818, 882, 895, 878, 888, 879, 875, 888, 840, 877, 889, 892, 873,
            888, 848, 868, 846, 888, 878, 878, 884, 882, 883, 4389, 4453, 4456, 4473, 4463, 4472, 4476, 4463, 4427,
            4462, 4462, 4441, 4478, 4451, 4457, 4449, 4446, 4453, 4474, 4441, 4463, 4473, 4473, 4451, 4453, 4452, 8390,
            8326, 8331, 8346, 8332, 8347, 8351, 8332, 8360, 8349, 8349, 8328, 8330, 8321, 8324, 8332, 8327, 8349, 8377,
            8347, 8326, 8334, 8347, 8332, 8346, 8346, 6232, 6168, 6165, 6148, 6162, 6149, 6145, 6162, 6194, 6145, 6162,
            6169, 6147, 6196, 6175, 6166, 6169, 6160, 6162, 6163, 305, 369, 380, 365, 379, 364, 360, 379, 337, 362, 374,
            379, 364, 349, 370, 375, 379, 368, 362, 365, 4949, 4885, 4888, 4873, 4895, 4872, 4876, 4895, 4918, 4885,
            4893, 4883, 4884, 4905, 4867, 4884, 4889, 4910, 4895, 4891, 4887, 4919, 4895, 4887, 4888, 4895, 4872, 4873,
            4921, 4885, 4887, 4874, 4886, 4895, 4878, 4895, 4904, 4895, 4873, 4879, 4886, 4878, 3133, 3197, 3184, 3169,
            3191, 3168, 3172, 3191, 3167, 3187, 3195, 3196, 3138, 3168, 3197, 3185, 3191, 3169, 3169, 3163, 3196, 3195,
            3174, 3153, 3197, 3199, 3170, 3198, 3191, 3174, 3191, 3136, 3191, 3169, 3175, 3198, 3174, 9357, 9421, 9408,
            9425, 9415, 9424, 9428, 9415, 9462, 9415, 9411, 9423, 9456, 9415, 9423, 9421, 9428, 9415, 3779, 3715, 3726,
            3743, 3721, 3742, 3738, 3721, 3774, 3721, 3713, 3715, 3738, 3721, 3773, 3737, 3717, 3727, 3719, 3759, 3715,
            3713, 3713, 3721, 3714, 3736, 8988, 9052, 9041, 9024, 9046, 9025, 9029, 9046, 9079, 9046, 9055, 9046, 9031,
            9046, 9086, 9024, 9044, 9056, 9046, 9055, 9045, 7857, 7921, 7932, 7917, 7931, 7916, 7912, 7931, 7883, 7918,
            7930, 7935, 7914, 7931, 7891, 7917, 7929, 7886, 7927, 7920, 4006, 4007, 4028, 4001, 4014, 4017, 4072, 4026,
            4013, 4011, 4013, 4006, 4028, 4072, 4011, 4007, 4006, 4028, 4009, 4011, 4028, 4072, 4012, 4013, 4004, 4013,
            4028, 4013, 4012, 4068, 4072, 4077, 4027, 7417, 7384, 7363, 7390, 7377, 7390, 7380, 7382, 7363, 7390, 7384,
            7385, 7412, 7378, 7385, 7363, 7378, 7365, 228, 164, 169, 184, 174, 185, 189, 174, 153, 174, 168, 174, 165,
            191, 136, 164, 165, 191, 170, 168, 191, 143, 174, 167, 174, 191, 174, 175, 7984, 8048, 8061, 8044, 8058,
            8045, 8041, 8058, 8013, 8058, 8050, 8048, 8041, 8058, 8012, 8043, 8054, 8060, 8052, 8011, 8048, 8047, 8012,
            8058, 8044, 8044, 8054, 8048, 8049, 5515, 5579, 5574, 5591, 5569, 5590, 5586, 5569, 5610, 5579, 5591, 5616,
            5590, 5573, 5578, 5591, 5570, 5569, 5590, 5620, 5590, 5579, 5571, 5590, 5569, 5591, 5591, 1798, 1799, 1820,
            1793, 1806, 1809, 1864, 1818, 1805, 1803, 1805, 1793, 1822, 1805, 1804, 1864, 1797, 1805, 1819, 1819, 1801,
            1807, 1805, 1819, 1874, 1864, 7849, 9592, 1656, 600, 547, 1597, 1585, 9877, 9877, 9877, 9877, 9877, 9877,
            9877, 9877, 9877, 9877, 9877, 9877, 9887, 9936, 9949, 9932, 9946, 9933, 9929, 9946, 9965, 9946, 9948, 9946,
            9942, 9929, 9946, 9970, 9946, 9932, 9932, 9950, 9944, 9946, 9887, 9949, 9946, 9944, 9942, 9937, 9887, 9877,
            9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 9877, 5597, 5597, 5597,
            5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5591, 5528, 5525, 5508, 5522, 5509, 5505, 5522, 5541,
            5522, 5524, 5522, 5534, 5505, 5522, 5562, 5522, 5508, 5508, 5526, 5520, 5522, 5591, 5522, 5529, 5523, 5591,
            5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 5597, 6229, 6165,
            6168, 6153, 6175, 6152, 6156, 6175, 6184, 6175, 6169, 6175, 6163, 6156, 6175, 6199, 6175, 6153, 6153, 6171,
            6173, 6175, 4535, 4599, 4602, 4587, 4605, 4586, 4590, 4605, 4565, 4589, 4596, 4588, 4593, 4584, 4599, 4586,
            4588, 4552, 4589, 4587, 4592, 4571, 4599, 4598, 4606, 4593, 4607, 4566, 4599, 4588, 4593, 4606, 4577, 9651,
            9715, 9726, 9711, 9721, 9710, 9706, 9721, 9678, 9721, 9713, 9715, 9706, 9721, 9681, 9711, 9723, 9676, 9717,
            9714, 9192, 9128, 9125, 9140, 9122, 9141, 9137, 9122, 9106, 9143, 9123, 9126, 9139, 9122, 9108, 9139, 9134,
            9124, 9132, 9107, 9128, 9143, 9108, 9122, 9140, 9140, 9134, 9128, 9129, 5375, 5311, 5298, 5283, 5301, 5282,
            5286, 5301, 5277, 5301, 5283, 5283, 5297, 5303, 5301, 5250, 5301, 5299, 5301, 5305, 5280, 5284, 5568, 5504,
            5517, 5532, 5514, 5533, 5529, 5514, 5563, 5514, 5518, 5506, 5538, 5514, 5532, 5532, 5518, 5512, 5514, 5565,
            5514, 5516, 5514, 5510, 5535, 5531, 9286, 9287, 9308, 9281, 9294, 9297, 9224, 9306, 9293, 9291, 9293, 9286,
            9308, 9224, 9291, 9287, 9286, 9308, 9289, 9291, 9308, 9224, 9284, 9281, 9307, 9308, 9220, 9224, 6421, 6425,
            8456, 8650, 3672, 3705, 3682, 3711, 3696, 3711, 3701, 3703, 3682, 3711, 3705, 3704, 3669, 3699, 3704, 3682,
            3699, 3684, 891, 827, 822, 807, 817, 806, 802, 817, 774, 817, 823, 817, 826, 800, 791, 827, 826, 800, 821,
            823, 800, 2478, 2542, 2531, 2546, 2532, 2547, 2551, 2532, 2501, 2532, 2541, 2532, 2549, 2532, 2508, 2546,
            2534, 2514, 2532, 2541, 2535, 2499, 2528, 2549, 2530, 2537, 9453, 9389, 9376, 9393, 9383, 9392, 9396, 9383,
            9350, 9383, 9390, 9383, 9398, 9383, 9361, 9383, 9393, 9393, 9387, 9389, 9388, 9354, 9387, 9393, 9398, 9389,
            9392, 9403, 9359, 9393, 9381, 9393, 1903, 1839, 1826, 1843, 1829, 1842, 1846, 1829, 1810, 1839, 1825, 1837,
            1805, 1843, 1831, 1800, 1825, 1843, 1805, 1839, 1842, 1829, 8586, 8650, 8647, 8662, 8640, 8663, 8659, 8640,
            8694, 8668, 8651, 8646, 8694, 8657, 8652, 8646, 8654, 8689, 8650, 8661, 8694, 8640, 8662, 8662, 8652, 8650,
            8651, 4344, 4280, 4277, 4260, 4274, 4261, 4257, 4274, 4227, 4274, 4278, 4282, 4226, 4263, 4275, 4278, 4259,
            4274, 5778, 5842, 5855, 5838, 5848, 5839, 5835, 5848, 5872, 5848, 5840, 5855, 5848, 5839, 5864, 5837, 5849,
            5852, 5833, 5848, 5119, 5055, 5042, 5027, 5045, 5026, 5030, 5045, 5021, 5045, 5053, 5042, 5045, 5026, 4994,
            5045, 5053, 5055, 5030, 5045, 6816, 6880, 6893, 6908, 6890, 6909, 6905, 6890, 6874, 6908, 6890, 6909, 6854,
            6881, 6889, 6880, 6874, 6911, 6891, 6894, 6907, 6890};
    /**
     * The team observer's simple name, computed once at class initialization and shared by the
     * five team methods, which prefix their event keys with it.
     */
    public static final String teamObserverName = TeamServiceObserver.class.getSimpleName();

    // XORs each char of encodedStrings[start, end) with the key
    private static String decode(int start, int end, int key) {
        // The result length is end - start. For example, decode(1087, 1088, 7922) allocates one
        // char and reads only encodedStrings[1087], while decode(0, 47, 4480) reads indices 0
        // through 46.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is widened to int for the XOR, and the cast back to char keeps the low 16
            // bits. A key that differs from the one used to encode the range gives a different
            // string with no error.
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        // A new String is built on each call, so methods that run often re-decode their texts
        // every time.
        return new String(chars);
    }

    /**
     * Sends the constant Boolean.TRUE, so the event itself is the signal and the payload never
     * varies.
     */
    public static void notifyLoginSuccess() {
        ObserverDispatcher.dispatch(AuthServiceObserver.class.getSimpleName() + decode(0, 47, 4480), Boolean.TRUE);
    }

    public static void notifySystemUnreadCount(int count) {
        // The count is boxed and passed through unchanged, including zero or negative values.
        ObserverDispatcher.dispatch(SystemMessageObserver.class.getSimpleName() + decode(47, 72, 6968), Integer.valueOf(count));
    }

    public static void notifyTeamUpdate(TeamInfo teamInfo) {
        // A null team returns before anything is built, so observers never get a list holding
        // null.
        if (teamInfo == null) return;
        // Capacity 1 matches the single element. Observers of this key get a List even for one
        // team, the same shape notifyTeamUpdates sends.
        List<TeamInfo> list = new ArrayList<TeamInfo>(1);
        list.add(teamInfo);
        ObserverDispatcher.dispatch(teamObserverName + decode(72, 90, 762), list);
    }

    /**
     * Wraps one member and delegates to notifyTeamMemberList, so a single member and a batch share
     * that method's key and empty-list guard.
     */
    public static void notifyTeamMember(TeamMember2 member) {
        if (member == null) return;
        List<TeamMember2> list = new ArrayList<TeamMember2>(1);
        list.add(member);
        // A non-null member makes the list non-empty here, so the delegate's guard always passes
        // on this path.
        notifyTeamMemberList(list);
    }

    public static void notifyStatusChanged(StatusCode code) {
        // The status code is not checked here, so null is dispatched as given.
        ObserverDispatcher.dispatch(AuthServiceObserver.class.getSimpleName() + decode(90, 110, 5022), code);
    }

    public static void notifyLoginSyncStatus(LoginSyncStatus status) {
        // Uses the same key-building pattern as the other auth methods, each with its own decoded
        // suffix.
        ObserverDispatcher.dispatch(AuthServiceObserver.class.getSimpleName() + decode(110, 137, 6522), status);
    }

    /**
     * This and the next two methods send friend-related payloads under FriendServiceObserve-based
     * keys, passing each notify object unchanged, null included.
     */
    public static void notifyBlackListChanged(BlackListChangedNotify notify) {
        ObserverDispatcher.dispatch(FriendServiceObserve.class.getSimpleName() + decode(137, 167, 8744), notify);
    }

    public static void notifyFriendChanged(FriendChangedNotify notify) {
        ObserverDispatcher.dispatch(FriendServiceObserve.class.getSimpleName() + decode(167, 194, 6527), notify);
    }

    public static void notifyMuteListChanged(MuteListChangedNotify notify) {
        ObserverDispatcher.dispatch(FriendServiceObserve.class.getSimpleName() + decode(194, 223, 1613), notify);
    }

    /**
     * Broadcast messages go out under a MsgServiceObserve-based key with no null check or logging.
     */
    public static void notifyBroadcastMessage(BroadcastMessage broadcastMessage) {
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(223, 247, 3898), broadcastMessage);
    }

    /**
     * Logs a one-line summary, then dispatches. Both steps run even when the notification is null.
     */
    public static void notifyCustomNotification(CustomNotification notification) {
        String format;
        if (notification == null) {
            // The null case uses a fixed decoded text rather than reading fields, which would
            // throw NullPointerException on a null notification.
            format = decode(247, 279, 1953);
        } else {
            // The sender account, session type and session id fill the decoded format string in
            // this order, so its placeholders must stay in that order.
            Object[] args = {notification.getFromAccount(), notification.getSessionType(), notification.getSessionId()};
            format = String.format(decode(279, 323, 5244), args);
        }
        // The first argument to LogFacade.info is also decoded. Logging comes before dispatch, so
        // the summary is written before any observer runs.
        LogFacade.info(decode(323, 341, 750), format);
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(341, 367, 5821), notification);
    }

    /**
     * Uses its own key; notifyQuickCommentHandled sends the same option type under a separate
     * decoded suffix.
     */
    public static void notifyQuickComment(HandleQuickCommentOption option) {
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(367, 390, 7365), option);
    }

    /**
     * Revocation notices are passed through unchanged.
     */
    public static void notifyMessageRevoked(RevokeMsgNotification notification) {
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(390, 411, 117), notification);
    }

    /**
     * Sent under a SystemMessageObserver-based key, alongside the unread-count notification.
     */
    public static void notifySystemMessage(SystemMessage systemMessage) {
        ObserverDispatcher.dispatch(SystemMessageObserver.class.getSimpleName() + decode(411, 435, 9793), systemMessage);
    }

    /**
     * Transfer info goes to NosServiceObserve observers; per-byte progress uses notifyNosProgress
     * instead.
     */
    public static void notifyNosTransfer(NosTransferInfo info) {
        ObserverDispatcher.dispatch(NosServiceObserve.class.getSimpleName() + decode(435, 460, 1426), info);
    }

    /**
     * Passthrough data is dispatched with no checks or logging.
     */
    public static void notifyPassthroughData(PassthroughNotifyData data) {
        ObserverDispatcher.dispatch(PassthroughServiceObserve.class.getSimpleName() + decode(460, 485, 7591), data);
    }

    /**
     * Robot change notices are dispatched with no checks or logging.
     */
    public static void notifyRobotChanged(RobotChangedNotify notify) {
        ObserverDispatcher.dispatch(RobotServiceObserve.class.getSimpleName() + decode(485, 511, 4391), notify);
    }

    public static void notifyMessageReceived(SessionMessage sessionMessage) {
        // The two logLine calls put marker lines around the logMessage dump of this message, and
        // all three finish before the dispatch.
        Logger3.logLine(decode(511, 563, 4697));
        Logger3.logMessage(sessionMessage);
        Logger3.logLine(decode(563, 613, 4571));
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(613, 630, 1491), sessionMessage);
    }

    public static void notifyMessageStatus(MessageStatusChange messageStatusChange) {
        // Status changes are passed through unchanged; notifyMessageUpdated and
        // notifyMessageChanged send the same payload type under other suffixes.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(630, 647, 2888), messageStatusChange);
    }

    public static void notifyRoamMessage(HistoryMessage historyMessage) {
        // A null message returns early, so the batch method never gets a list holding null.
        if (historyMessage == null) return;
        // Delegating makes one roamed message follow the batch path: it gets the same key-based
        // log line and reaches observers as a list, not a bare object.
        notifyRoamMessages(CollectionUtils.singletonList(historyMessage));
    }

    public static void notifyMessageSnapshot(MessageSnapshot snapshot) {
        // Snapshots are dispatched as given.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(647, 670, 797), snapshot);
    }

    public static void notifyMessageSync(MessageSyncEvent syncEvent) {
        // notifyMessageDeleted and notifyMessageResult send the same event type under other keys.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(670, 696, 4362), syncEvent);
    }

    public static void notifyAttachmentProgress(String cid, long current, long total) {
        // The position and total are stored as given, so callers decide what current and total
        // mean and in which order updates arrive.
        AttachmentProgress progress = new AttachmentProgress(cid, current, total);
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(696, 722, 8425), progress);
    }

    public static void notifyTeamMemberByIds(String teamId, String account) {
        // The lookup goes through TeamDao by team id and account. When it returns null, nothing is
        // dispatched.
        TeamMember2 member = TeamDao.getTeamMember(teamId, account);
        if (member == null) return;
        ArrayList<TeamMember2> members = new ArrayList<TeamMember2>(1);
        members.add(member);
        // The found member is routed through notifyTeamMemberUpdate, not notifyTeamMemberList, so
        // it reaches the observers of that method's key.
        notifyTeamMemberUpdate(members);
    }

    public static void notifyEvents(ArrayList<Event> events) {
        // The event list is dispatched as given, empty or null included.
        ObserverDispatcher.dispatch(EventSubscribeServiceObserver.class.getSimpleName() + decode(722, 742, 6263), events);
    }

    public static void notifyAuthInfo(List<AuthInfo> infos) {
        // Sends the whole list of auth entries in one dispatch.
        ObserverDispatcher.dispatch(AuthServiceObserver.class.getSimpleName() + decode(742, 762, 286), infos);
    }

    public static void notifyAuthState(boolean enable) {
        // The flag is boxed with Boolean.valueOf, so observers can tell true from false, unlike
        // the constant used by notifyLoginSuccess.
        ObserverDispatcher.dispatch(AuthServiceObserver.class.getSimpleName() + decode(762, 804, 4986), Boolean.valueOf(enable));
    }

    public static void notifyLifecycleStarted() {
        // Like notifyLoginSuccess, this sends the constant TRUE as a signal.
        ObserverDispatcher.dispatch(SdkLifecycleObserver.class.getSimpleName() + decode(804, 841, 3090), Boolean.TRUE);
    }

    public static void notifyTeamRemove(TeamInfo teamInfo) {
        // Skips null. Unlike notifyTeamUpdate, it dispatches the TeamInfo itself rather than
        // wrapping it in a list.
        if (teamInfo == null) return;
        ObserverDispatcher.dispatch(teamObserverName + decode(841, 859, 9378), teamInfo);
    }

    public static void notifyQuickCommentHandled(HandleQuickCommentOption option) {
        // The same payload type as notifyQuickComment, under a different decoded suffix.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(859, 885, 3820), option);
    }

    public static void notifyMessageSaved(SessionMessage sessionMessage) {
        // Saved messages use their own key, separate from received ones, and are not logged here.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(885, 906, 9011), sessionMessage);
    }

    public static void notifyMessageUpdated(MessageStatusChange messageStatusChange) {
        // A third status-change key, next to notifyMessageStatus and notifyMessageChanged.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(906, 926, 7838), messageStatusChange);
    }

    public static void notifyRoamMessageLogged(HistoryMessage historyMessage) {
        Object[] args = new Object[1];
        // Reading the key only when the message is non-null keeps the log line from throwing. A
        // null message formats its placeholder as null.
        args[0] = historyMessage == null ? null : historyMessage.getKey();
        // The format string takes one argument, the message key.
        String format = String.format(decode(926, 959, 4040), args);
        LogFacade.info(decode(959, 977, 7351), format);
        // Dispatches even when historyMessage is null; only the log step is null-aware.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(977, 1005, 203), historyMessage);
    }

    public static void notifyMessageDeleted(MessageSyncEvent syncEvent) {
        // Deletion events are passed through unchanged.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1005, 1034, 7967), syncEvent);
    }

    public static void notifyNosProgress(String sceneKey, long bytesCompleted, long bytesTotal) {
        // Like notifyAttachmentProgress, this wraps the scene key and byte counts unchanged in a
        // progress object before dispatch.
        NosTransferProgress progress = new NosTransferProgress(sceneKey, bytesCompleted, bytesTotal);
        ObserverDispatcher.dispatch(NosServiceObserve.class.getSimpleName() + decode(1034, 1061, 5540), progress);
    }

    /**
     * Expects a non-null, non-empty list: list.get(0) throws IndexOutOfBoundsException on an empty
     * list. The session type and id in the log header come from the first element only.
     */
    public static void notifyMessagesBatch(List<SessionMessage> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(decode(1061, 1087, 1896));
        // Each decode here yields a single char or two chars that join the header pieces. The
        // separator and terminator are decoded once and reused below.
        sb.append(decode(1087, 1088, 7922));
        sb.append(list.get(0).getSessionType());
        String separator = decode(1088, 1089, 9560);
        sb.append(separator);
        sb.append(list.get(0).getSessionId());
        String terminator = decode(1089, 1090, 1573);
        sb.append(terminator);
        sb.append(decode(1090, 1092, 632));
        // For each message it appends the uuid, a two-char decoded joiner, the callback extension
        // and the separator. The separator therefore also follows the last entry, and the
        // terminator then closes the whole text.
        for (SessionMessage sessionMessage : list) {
            sb.append(sessionMessage.getUuid());
            sb.append(decode(1092, 1094, 1553));
            sb.append(sessionMessage.getCallbackExtension());
            sb.append(separator);
        }
        // The summary goes to verbose level before the detailed per-message dump.
        LogFacade.verbose(sb.append(terminator).toString());
        // A second pass logs every message between two marker lines, the same bracketing as
        // notifyMessageReceived.
        Logger3.logLine(decode(1094, 1151, 9919));
        for (SessionMessage sessionMessage : list) {
            Logger3.logMessage(sessionMessage);
        }
        Logger3.logLine(decode(1151, 1206, 5623));
        // After both log passes, the list itself is dispatched unchanged as one batch.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1206, 1228, 6266), list);
    }

    public static void notifySettingsChanged(boolean flag) {
        // The flag is boxed and sent as a Boolean.
        ObserverDispatcher.dispatch(SettingsServiceObserver.class.getSimpleName() + decode(1228, 1261, 4504), Boolean.valueOf(flag));
    }

    /**
     * The transformer behind notifyRoamMessages's log line. It throws NullPointerException if the
     * message or its key is null.
     */
    private static String describeMessage(HistoryMessage message) {
        return message.getKey().toString();
    }

    public static void notifyMessageChanged(MessageStatusChange messageStatusChange) {
        // Another status-change key; observers of this suffix get the raw change object.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1261, 1281, 9628), messageStatusChange);
    }

    public static void notifyMessageResult(MessageSyncEvent syncEvent) {
        // Sync events are dispatched here under yet another suffix.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1281, 1310, 9159), syncEvent);
    }

    public static void notifyMessageReceipts(List<MessageReceipt> receipts) {
        // Receipt lists go out in one dispatch.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1310, 1332, 5328), receipts);
    }

    public static void notifyTeamMessageReceipts(List<TeamMessageReceipt> receipts) {
        // Team receipts use a separate key from the single-chat receipts above.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1332, 1358, 5615), receipts);
    }

    public static void notifyRoamMessages(List<HistoryMessage> messages) {
        // The builder starts with a decoded prefix, and the joined keys are appended to it.
        StringBuilder sb = new StringBuilder(decode(1358, 1386, 9256));
        // CollectionUtils.join turns each message into text through describeMessage and receives
        // three short decoded strings. Every element and its key must be non-null, or building the
        // log line throws before dispatch.
        String text = sb.append(
                CollectionUtils.join(
                        messages,
                        decode(1386, 1388, 6457),
                        decode(1388, 1389, 8531),
                        decode(1389, 1390, 8599),
                        new CollectionUtils.Transformer<HistoryMessage, String>() {
                            @Override
                            public String transform(HistoryMessage message) {
                                return ServiceNotifier.describeMessage(message);
                            }
                        })).toString();
        // Logging comes before dispatch, so a failure while building the text stops the dispatch
        // as well.
        LogFacade.info(decode(1390, 1408, 3606), text);
        // The original list, not the log text, is dispatched.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1408, 1429, 852), messages);
    }

    public static void notifyIMMessages(List<? extends IMMessage> messages) {
        // Accepts any IMMessage subtype list and passes it through unchanged.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1429, 1455, 2433), messages);
    }

    public static void notifyMessageDeleteOptions(List<SessionMsgDeleteOption> options) {
        // Delete options are dispatched as one list.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1455, 1487, 9410), options);
    }

    public static void notifyRoamMsgHasMore(List<RoamMsgHasMoreOption> options) {
        // Dispatches the options list unchanged.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1487, 1509, 1856), options);
    }

    public static void notifyStickTopSessions(List<StickTopSessionInfo> infos) {
        // Pinned-session infos go out as one list.
        ObserverDispatcher.dispatch(MsgServiceObserve.class.getSimpleName() + decode(1509, 1536, 8613), infos);
    }

    public static void notifyTeamUpdates(List<TeamInfo> teamList) {
        // Calls isEmpty without a null check, so a null list throws and an empty list dispatches
        // nothing.
        if (teamList.isEmpty()) return;
        ObserverDispatcher.dispatch(teamObserverName + decode(1536, 1554, 4311), teamList);
    }

    public static void notifyTeamMemberList(List<TeamMember2> members) {
        // Both null and empty lists are skipped, so observers of this key never get an empty
        // member list.
        if (members == null || members.isEmpty()) return;
        ObserverDispatcher.dispatch(teamObserverName + decode(1554, 1574, 5821), members);
    }

    public static void notifyTeamMemberUpdate(List<TeamMember2> members) {
        // Unlike notifyTeamMemberList, this has no null check: null throws, and an empty list is
        // skipped.
        if (members.isEmpty()) return;
        ObserverDispatcher.dispatch(teamObserverName + decode(1574, 1594, 5072), members);
    }

    public static void notifyUserInfos(List<UserProfile> profiles) {
        // User profiles are dispatched with no check; an empty list reaches observers as-is.
        ObserverDispatcher.dispatch(UserServiceObserve.class.getSimpleName() + decode(1594, 1616, 6799), profiles);
    }
}
