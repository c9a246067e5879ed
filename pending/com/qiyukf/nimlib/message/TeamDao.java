/*
 * Stores and loads team and team-member rows in the session database from DatabaseManager,
 * building every statement as text from pieces decoded out of one masked table plus caller values
 * passed through SqlUtils helpers. The writers join many rows into one statement and send a batch
 * once the pending text passes 10000 characters. The readers walk an Android Cursor and map each
 * row by column position through buildTeamInfo (24 columns) or buildTeamMember (10 columns). Those
 * column orders match the value orders written by saveTeams and saveTeamMembers, so the writers
 * and the mappers must change together. buildTeamInfo also runs a second query for each row
 * through getMyJoinTime, and updateTeamExtensions and replaceTeamMembers are the two methods that
 * wrap their statements in a transaction.
 */
package com.qiyukf.nimlib.message;

import android.database.Cursor;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.team.constant.TeamMemberType;
import com.qiyukf.nimlib.sdk.team.constant.TeamTypeEnum;
import com.qiyukf.nimlib.sdk.team.model.Team;
import com.qiyukf.nimlib.sdk.team.model.TeamMember;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and no method keeps state between calls, so callers use the class name
 * directly. The ENCODED table is the only data the methods share.
 */
public final class TeamDao {

    /**
     * One flat table that holds every statement piece and log text the class uses. Each string is
     * a fixed [start, end) slice read with its own key, and the slices sit back to back. For
     * example, leaveTeam reads 1999–2006, 2006–2010, 2010–2041 and 2041–2042. Inserting or
     * removing even one element shifts every later slice, so all start and end indices after that
     * point would need to move with it.
     */
    private static short[] ENCODED = {6333, 6315, 6306, 6315, 6317, 6330, 6350, 6298, 6279, 6282, 6338, 6350, 6287, 6285,
            6285, 6273, 6299, 6272, 6298, 6338, 6350, 6298, 6295, 6302, 6283, 6338, 6350, 6272, 6279, 6285, 6277, 6338,
            6350, 6284, 6279, 6298, 6301, 6338, 6350, 6276, 6273, 6279, 6272, 6321, 6298, 6279, 6275, 6283, 6338, 6350,
            6296, 6287, 6274, 6279, 6282, 6338, 6350, 6285, 6299, 6301, 6298, 6273, 6275, 6338, 6350, 6275, 6299, 6298,
            6283, 6338, 6350, 6279, 6272, 6296, 6279, 6298, 6273, 6300, 6321, 6287, 6285, 6285, 6279, 6282, 6350, 6280,
            6300, 6273, 6275, 6350, 6298, 6299, 6301, 6283, 6300, 6350, 6297, 6278, 6283, 6300, 6283, 6350, 6298, 6279,
            6282, 6355, 6345, 5848, 5855, 5790, 5777, 5787, 5855, 5790, 5788, 5788, 5776, 5770, 5777, 5771, 5826, 5848,
            2555, 1222, 1232, 1241, 1232, 1238, 1217, 1205, 1276, 1265, 1209, 1205, 1275, 1268, 1272, 1264, 1209, 1205,
            1270, 1255, 1264, 1268, 1249, 1274, 1255, 1209, 1205, 1249, 1260, 1253, 1264, 1209, 1205, 1273, 1264, 1251,
            1264, 1273, 1209, 1205, 1251, 1268, 1273, 1276, 1265, 1226, 1267, 1273, 1268, 1266, 1209, 1205, 1270, 1274,
            1248, 1275, 1249, 1209, 1205, 1272, 1264, 1272, 1271, 1264, 1255, 1226, 1249, 1249, 1209, 1205, 1276, 1275,
            1249, 1255, 1274, 1265, 1248, 1270, 1264, 1209, 1205, 1268, 1275, 1275, 1274, 1248, 1275, 1270, 1264, 1272,
            1264, 1275, 1249, 1209, 1205, 1270, 1274, 1275, 1267, 1276, 1266, 1209, 1205, 1249, 1276, 1272, 1264, 1249,
            1268, 1266, 1209, 1205, 1264, 1261, 1249, 1264, 1275, 1254, 1276, 1274, 1275, 1209, 1205, 1270, 1255, 1264,
            1268, 1249, 1264, 1226, 1249, 1276, 1272, 1264, 1209, 1205, 1279, 1274, 1276, 1275, 1226, 1272, 1274, 1265,
            1264, 1209, 1205, 1272, 1264, 1272, 1271, 1264, 1255, 1226, 1267, 1273, 1268, 1266, 1209, 1205, 1264, 1261,
            1249, 1226, 1254, 1264, 1255, 1251, 1264, 1255, 1209, 1205, 1271, 1276, 1249, 1254, 1209, 1205, 1276, 1270,
            1274, 1275, 1209, 1205, 1271, 1264, 1226, 1276, 1275, 1251, 1276, 1249, 1264, 1226, 1272, 1274, 1265, 1264,
            1209, 1205, 1276, 1275, 1251, 1276, 1249, 1264, 1226, 1272, 1274, 1265, 1264, 1209, 1205, 1248, 1253, 1265,
            1268, 1249, 1264, 1226, 1249, 1276, 1275, 1267, 1274, 1226, 1272, 1274, 1265, 1264, 1209, 1205, 1248, 1253,
            1265, 1268, 1249, 1264, 1226, 1270, 1248, 1254, 1249, 1274, 1272, 1226, 1272, 1274, 1265, 1264, 1209, 1205,
            1268, 1273, 1273, 1226, 1272, 1248, 1249, 1264, 1205, 1267, 1255, 1274, 1272, 1205, 588, 605, 601, 597,
            8316, 8235, 8244, 8249, 8238, 8249, 8316, 8234, 8253, 8240, 8245, 8248, 8195, 8250, 8240, 8253, 8251, 8289,
            8315, 8301, 8315, 8316, 8253, 8242, 8248, 8316, 8241, 8249, 8241, 8254, 8249, 8238, 8195, 8250, 8240, 8253,
            8251, 8289, 8315, 8301, 8315, 1789, 1771, 1762, 1771, 1773, 1786, 1678, 1735, 1738, 1666, 1678, 1728, 1743,
            1731, 1739, 1666, 1678, 1741, 1756, 1739, 1743, 1754, 1729, 1756, 1666, 1678, 1754, 1751, 1758, 1739, 1666,
            1678, 1730, 1739, 1752, 1739, 1730, 1666, 1678, 1752, 1743, 1730, 1735, 1738, 1777, 1736, 1730, 1743, 1737,
            1666, 1678, 1741, 1729, 1755, 1728, 1754, 1666, 1678, 1731, 1739, 1731, 1740, 1739, 1756, 1777, 1754, 1754,
            1666, 1678, 1735, 1728, 1754, 1756, 1729, 1738, 1755, 1741, 1739, 1666, 1678, 1743, 1728, 1728, 1729, 1755,
            1728, 1741, 1739, 1731, 1739, 1728, 1754, 1666, 1678, 1741, 1729, 1728, 1736, 1735, 1737, 1666, 1678, 1754,
            1735, 1731, 1739, 1754, 1743, 1737, 1666, 1678, 1739, 1750, 1754, 1739, 1728, 1757, 1735, 1729, 1728, 1666,
            1678, 1741, 1756, 1739, 1743, 1754, 1739, 1777, 1754, 1735, 1731, 1739, 1666, 1678, 1732, 1729, 1735, 1728,
            1777, 1731, 1729, 1738, 1739, 1666, 1678, 1731, 1739, 1731, 1740, 1739, 1756, 1777, 1736, 1730, 1743, 1737,
            1666, 1678, 1739, 1750, 1754, 1777, 1757, 1739, 1756, 1752, 1739, 1756, 1666, 1678, 1740, 1735, 1754, 1757,
            1666, 1678, 1735, 1741, 1729, 1728, 1666, 1678, 1740, 1739, 1777, 1735, 1728, 1752, 1735, 1754, 1739, 1777,
            1731, 1729, 1738, 1739, 1666, 1678, 1735, 1728, 1752, 1735, 1754, 1739, 1777, 1731, 1729, 1738, 1739, 1666,
            1678, 1755, 1758, 1738, 1743, 1754, 1739, 1777, 1754, 1735, 1728, 1736, 1729, 1777, 1731, 1729, 1738, 1739,
            1666, 1678, 1755, 1758, 1738, 1743, 1754, 1739, 1777, 1741, 1755, 1757, 1754, 1729, 1731, 1777, 1731, 1729,
            1738, 1739, 1666, 1678, 1743, 1730, 1730, 1777, 1731, 1755, 1754, 1739, 1678, 1736, 1756, 1729, 1731, 1678,
            1754, 1739, 1743, 1731, 1678, 1753, 1734, 1739, 1756, 1739, 1678, 1752, 1743, 1730, 1735, 1738, 1777, 1736,
            1730, 1743, 1737, 1683, 1673, 1695, 1673, 1678, 1743, 1728, 1738, 1678, 1731, 1739, 1731, 1740, 1739, 1756,
            1777, 1736, 1730, 1743, 1737, 1683, 1673, 1695, 1673, 1678, 1743, 1728, 1738, 1678, 1754, 1751, 1758, 1739,
            1683, 1673, 6292, 1263, 1273, 1264, 1273, 1279, 1256, 1180, 1224, 1237, 1240, 1168, 1180, 1245, 1247, 1247,
            1235, 1225, 1234, 1224, 1168, 1180, 1224, 1221, 1228, 1241, 1168, 1180, 1234, 1237, 1247, 1239, 1168, 1180,
            1246, 1237, 1224, 1231, 1168, 1180, 1238, 1235, 1237, 1234, 1251, 1224, 1237, 1233, 1241, 1168, 1180, 1226,
            1245, 1232, 1237, 1240, 1168, 1180, 1247, 1225, 1231, 1224, 1235, 1233, 1168, 1180, 1233, 1225, 1224, 1241,
            1168, 1180, 1237, 1234, 1226, 1237, 1224, 1235, 1230, 1251, 1245, 1247, 1247, 1237, 1240, 1180, 1242, 1230,
            1235, 1233, 1180, 1224, 1225, 1231, 1241, 1230, 1180, 1227, 1236, 1241, 1230, 1241, 1180, 1224, 1237, 1240,
            1153, 1179, 394, 397, 460, 451, 457, 397, 475, 460, 449, 452, 457, 400, 394, 412, 394, 397, 460, 451, 457,
            397, 460, 462, 462, 450, 472, 451, 473, 397, 452, 451, 397, 389, 3210, 9663, 9414, 4664, 4668, 4652, 4667,
            4656, 4713, 4644, 4652, 4644, 4651, 4652, 4667, 4713, 4645, 4640, 4666, 4669, 4713, 4709, 4713, 4669, 4640,
            4653, 4713, 4724, 4713, 4963, 4975, 4963, 4910, 4902, 4910, 4897, 4902, 4913, 4963, 4912, 4906, 4921, 4902,
            4963, 4990, 4963, 6273, 6320, 6324, 6328, 6289, 6295, 6301, 6320, 6329, 6309, 6320, 6311, 7941, 7936, 7956,
            7953, 7940, 7957, 8048, 5595, 5578, 5582, 5570, 9679, 9628, 9610, 9627, 9679, 9625, 9614, 9603, 9606, 9611,
            9648, 9609, 9603, 9614, 9608, 9682, 9672, 9695, 9672, 9679, 9624, 9607, 9610, 9629, 9610, 9679, 9606, 9611,
            9682, 9672, 5863, 8492, 8493, 8484, 8493, 8508, 8493, 8552, 2487, 2558, 2547, 2487, 2474, 2487, 220, 237,
            233, 229, 204, 202, 192, 237, 228, 248, 237, 250, 1426, 1431, 1411, 1414, 1427, 1410, 1511, 1847, 1830,
            1826, 1838, 2765, 2718, 2696, 2713, 2765, 2688, 2696, 2688, 2703, 2696, 2719, 2738, 2713, 2713, 2768, 2762,
            2622, 2617, 2670, 2673, 2684, 2667, 2684, 2617, 2672, 2685, 2596, 2622, 3015, 9553, 9556, 9536, 9541, 9552,
            9537, 9476, 9552, 9553, 9559, 9537, 9558, 9476, 9559, 9537, 9552, 9476, 9545, 9553, 9552, 9537, 9497, 9475,
            9200, 9207, 9120, 9151, 9138, 9125, 9138, 9207, 9123, 9150, 9139, 9194, 9200, 7458, 7461, 7524, 7531, 7521,
            7461, 7524, 7526, 7526, 7530, 7536, 7531, 7537, 7480, 7458, 3267, 5688, 5664, 5665, 5680, 5749, 5665, 5680,
            5684, 5688, 5749, 5688, 5680, 5688, 5687, 5680, 5671, 5753, 5749, 5665, 5692, 5681, 5736, 5744, 5670, 5753,
            5749, 5684, 5686, 5686, 5690, 5664, 5691, 5665, 5736, 5744, 5670, 5753, 5749, 5688, 5664, 5665, 5680, 5736,
            5744, 5670, 6478, 6527, 6523, 6519, 6494, 6488, 6482, 6527, 6518, 6506, 6527, 6504, 717, 716, 709, 716, 733,
            716, 681, 719, 731, 710, 708, 681, 765, 764, 762, 748, 763, 681, 734, 705, 716, 731, 716, 681, 765, 736,
            749, 692, 686, 3480, 3487, 3582, 3569, 3579, 3487, 3479, 4502, 6758, 6665, 6676, 6758, 6695, 6693, 6693,
            6697, 6707, 6696, 6706, 6779, 6753, 7718, 7783, 7781, 7781, 7785, 7795, 7784, 7794, 7739, 7713, 5098, 9767,
            9750, 9746, 9758, 9783, 9777, 9787, 9750, 9759, 9731, 9750, 9729, 335, 334, 327, 334, 351, 334, 267, 351,
            334, 330, 326, 267, 326, 334, 326, 329, 334, 345, 267, 335, 322, 345, 334, 328, 351, 267, 351, 322, 335,
            273, 267, 270, 344, 263, 267, 326, 334, 326, 329, 334, 345, 359, 322, 344, 351, 273, 267, 270, 344, 2917,
            2912, 2932, 2929, 2916, 2933, 2864, 2916, 2917, 2915, 2933, 2914, 2864, 2915, 2933, 2916, 2864, 2937, 2942,
            2918, 2937, 2916, 2943, 2914, 2895, 2929, 2931, 2931, 2937, 2932, 2861, 2871, 8957, 8954, 8877, 8882, 8895,
            8872, 8895, 8954, 8878, 8883, 8894, 8935, 8957, 6498, 6501, 6436, 6443, 6433, 6501, 6436, 6438, 6438, 6442,
            6448, 6443, 6449, 6520, 6498, 9365, 1451, 1466, 1470, 1458, 5776, 5783, 5770, 5788, 5771, 5773, 5881, 5782,
            5771, 5881, 5771, 5788, 5769, 5781, 5784, 5786, 5788, 5881, 5776, 5783, 5773, 5782, 5881, 9528, 9520, 9585,
            9596, 9524, 9528, 9590, 9593, 9589, 9597, 9524, 9528, 9595, 9578, 9597, 9593, 9580, 9591, 9578, 9524, 9528,
            9580, 9569, 9576, 9597, 9524, 9528, 9588, 9597, 9582, 9597, 9588, 9524, 9528, 9582, 9593, 9588, 9585, 9596,
            9543, 9598, 9588, 9593, 9599, 9524, 9528, 9595, 9591, 9581, 9590, 9580, 9524, 9528, 9589, 9597, 9589, 9594,
            9597, 9578, 9543, 9580, 9580, 9524, 9528, 9585, 9590, 9580, 9578, 9591, 9596, 9581, 9595, 9597, 9524, 9528,
            9593, 9590, 9590, 9591, 9581, 9590, 9595, 9597, 9589, 9597, 9590, 9580, 9524, 9528, 9595, 9591, 9590, 9598,
            9585, 9599, 9524, 9528, 9580, 9585, 9589, 9597, 9580, 9593, 9599, 9524, 9528, 9597, 9568, 9580, 9597, 9590,
            9579, 9585, 9591, 9590, 9524, 9528, 9595, 9578, 9597, 9593, 9580, 9597, 9543, 9580, 9585, 9589, 9597, 9524,
            9528, 9586, 9591, 9585, 9590, 9543, 9589, 9591, 9596, 9597, 9524, 9528, 9589, 9597, 9589, 9594, 9597, 9578,
            9543, 9598, 9588, 9593, 9599, 9524, 9528, 9597, 9568, 9580, 9543, 9579, 9597, 9578, 9582, 9597, 9578, 9524,
            9528, 9594, 9585, 9580, 9579, 9524, 9528, 9585, 9595, 9591, 9590, 9524, 9528, 9594, 9597, 9543, 9585, 9590,
            9582, 9585, 9580, 9597, 9543, 9589, 9591, 9596, 9597, 9524, 9528, 9585, 9590, 9582, 9585, 9580, 9597, 9543,
            9589, 9591, 9596, 9597, 9524, 9528, 9581, 9576, 9596, 9593, 9580, 9597, 9543, 9580, 9585, 9590, 9598, 9591,
            9543, 9589, 9591, 9596, 9597, 9524, 9528, 9581, 9576, 9596, 9593, 9580, 9597, 9543, 9595, 9581, 9579, 9580,
            9591, 9589, 9543, 9589, 9591, 9596, 9597, 9524, 9528, 9593, 9588, 9588, 9543, 9589, 9581, 9580, 9597, 9521,
            9776, 9827, 9845, 9852, 9845, 9843, 9828, 9776, 9783, 3710, 3627, 3632, 3639, 3633, 3632, 3710, 3629, 3643,
            3634, 3643, 3645, 3626, 3710, 3705, 6173, 6166, 6173, 134, 7249, 7239, 7246, 7239, 7233, 7254, 7202, 7286,
            7291, 7282, 7271, 7202, 7236, 7248, 7245, 7247, 7202, 7286, 7287, 7281, 7271, 7280, 7202, 7285, 7274, 7271,
            7280, 7271, 7202, 7286, 7275, 7270, 7231, 7205, 79, 72, 9, 6, 12, 72, 9, 11, 11, 7, 29, 6, 28, 85, 79, 4493,
            9289, 9311, 9302, 9311, 9305, 9294, 9274, 9331, 9342, 9270, 9274, 9332, 9339, 9335, 9343, 9270, 9274, 9337,
            9320, 9343, 9339, 9326, 9333, 9320, 9270, 9274, 9326, 9315, 9322, 9343, 9270, 9274, 9334, 9343, 9324, 9343,
            9334, 9270, 9274, 9324, 9339, 9334, 9331, 9342, 9285, 9340, 9334, 9339, 9341, 9270, 9274, 9337, 9333, 9327,
            9332, 9326, 9270, 9274, 9335, 9343, 9335, 9336, 9343, 9320, 9285, 9326, 9326, 9270, 9274, 9331, 9332, 9326,
            9320, 9333, 9342, 9327, 9337, 9343, 9270, 9274, 9339, 9332, 9332, 9333, 9327, 9332, 9337, 9343, 9335, 9343,
            9332, 9326, 9270, 9274, 9337, 9333, 9332, 9340, 9331, 9341, 9270, 9274, 9326, 9331, 9335, 9343, 9326, 9339,
            9341, 9270, 9274, 9343, 9314, 9326, 9343, 9332, 9321, 9331, 9333, 9332, 9270, 9274, 9337, 9320, 9343, 9339,
            9326, 9343, 9285, 9326, 9331, 9335, 9343, 9270, 9274, 9328, 9333, 9331, 9332, 9285, 9335, 9333, 9342, 9343,
            9270, 9274, 9335, 9343, 9335, 9336, 9343, 9320, 9285, 9340, 9334, 9339, 9341, 9270, 9274, 9343, 9314, 9326,
            9285, 9321, 9343, 9320, 9324, 9343, 9320, 9270, 9274, 9336, 9331, 9326, 9321, 9270, 9274, 9331, 9337, 9333,
            9332, 9270, 9274, 9336, 9343, 9285, 9331, 9332, 9324, 9331, 9326, 9343, 9285, 9335, 9333, 9342, 9343, 9270,
            9274, 9331, 9332, 9324, 9331, 9326, 9343, 9285, 9335, 9333, 9342, 9343, 9270, 9274, 9327, 9322, 9342, 9339,
            9326, 9343, 9285, 9326, 9331, 9332, 9340, 9333, 9285, 9335, 9333, 9342, 9343, 9270, 9274, 9327, 9322, 9342,
            9339, 9326, 9343, 9285, 9337, 9327, 9321, 9326, 9333, 9335, 9285, 9335, 9333, 9342, 9343, 9270, 9274, 9339,
            9334, 9334, 9285, 9335, 9327, 9326, 9343, 9274, 9340, 9320, 9333, 9335, 9274, 7027, 7010, 7014, 7018, 2280,
            2239, 2208, 2221, 2234, 2221, 2280, 2209, 2220, 2280, 2209, 2214, 2280, 2272, 2287, 6392, 6387, 6392, 8106,
            1529, 1532, 1512, 1517, 1528, 1513, 1420, 3911, 3926, 3922, 3934, 1492, 1415, 1425, 1408, 1492, 1433, 1425,
            1433, 1430, 1425, 1414, 1451, 1426, 1432, 1429, 1427, 1481, 1491, 1476, 1491, 1492, 1411, 1436, 1425, 1414,
            1425, 1492, 1437, 1424, 1481, 1491, 9237, 6650, 6654, 6626, 6655, 6571, 6655, 6638, 6634, 6630, 6571, 6626,
            6639, 6571, 6582, 6571, 1662, 1615, 1611, 1607, 1646, 1640, 1634, 1615, 1606, 1626, 1615, 1624, 3240, 3262,
            3255, 3262, 3256, 3247, 3291, 3218, 3231, 3287, 3291, 3221, 3226, 3222, 3230, 3287, 3291, 3224, 3209, 3230,
            3226, 3215, 3220, 3209, 3287, 3291, 3215, 3202, 3211, 3230, 3287, 3291, 3223, 3230, 3213, 3230, 3223, 3287,
            3291, 3213, 3226, 3223, 3218, 3231, 3236, 3229, 3223, 3226, 3228, 3287, 3291, 3224, 3220, 3214, 3221, 3215,
            3287, 3291, 3222, 3230, 3222, 3225, 3230, 3209, 3236, 3215, 3215, 3287, 3291, 3218, 3221, 3215, 3209, 3220,
            3231, 3214, 3224, 3230, 3287, 3291, 3226, 3221, 3221, 3220, 3214, 3221, 3224, 3230, 3222, 3230, 3221, 3215,
            3287, 3291, 3224, 3220, 3221, 3229, 3218, 3228, 3287, 3291, 3215, 3218, 3222, 3230, 3215, 3226, 3228, 3287,
            3291, 3230, 3203, 3215, 3230, 3221, 3208, 3218, 3220, 3221, 3287, 3291, 3224, 3209, 3230, 3226, 3215, 3230,
            3236, 3215, 3218, 3222, 3230, 3287, 3291, 3217, 3220, 3218, 3221, 3236, 3222, 3220, 3231, 3230, 3287, 3291,
            3222, 3230, 3222, 3225, 3230, 3209, 3236, 3229, 3223, 3226, 3228, 3287, 3291, 3230, 3203, 3215, 3236, 3208,
            3230, 3209, 3213, 3230, 3209, 3287, 3291, 3225, 3218, 3215, 3208, 3287, 3291, 3218, 3224, 3220, 3221, 3287,
            3291, 3225, 3230, 3236, 3218, 3221, 3213, 3218, 3215, 3230, 3236, 3222, 3220, 3231, 3230, 3287, 3291, 3218,
            3221, 3213, 3218, 3215, 3230, 3236, 3222, 3220, 3231, 3230, 3287, 3291, 3214, 3211, 3231, 3226, 3215, 3230,
            3236, 3215, 3218, 3221, 3229, 3220, 3236, 3222, 3220, 3231, 3230, 3287, 3291, 3214, 3211, 3231, 3226, 3215,
            3230, 3236, 3224, 3214, 3208, 3215, 3220, 3222, 3236, 3222, 3220, 3231, 3230, 3287, 3291, 3226, 3223, 3223,
            3236, 3222, 3214, 3215, 3230, 3291, 3229, 3209, 3220, 3222, 3291, 9868, 9885, 9881, 9877, 4721, 4646, 4665,
            4660, 4643, 4660, 4721, 4664, 4661, 4716, 4726, 1536, 4820, 4817, 4805, 4800, 4821, 4804, 4737, 4821, 4820,
            4818, 4804, 4819, 4737, 4818, 4804, 4821, 4737, 4823, 4800, 4813, 4808, 4805, 4764, 4742, 4753, 4742, 4737,
            4822, 4809, 4804, 4819, 4804, 4737, 4821, 4808, 4805, 4764, 4742, 494, 489, 424, 423, 429, 489, 424, 426,
            426, 422, 444, 423, 445, 500, 494, 1144, 6168, 6169, 6160, 6169, 6152, 6169, 6236, 6152, 6169, 6173, 6161,
            6236, 6161, 6169, 6161, 6174, 6169, 6158, 6236, 6152, 6165, 6168, 6214, 6236, 6233, 6159, 6224, 6236, 6173,
            6175, 6175, 6163, 6153, 6162, 6152, 6214, 6236, 6233, 6159, 9893, 9876, 9872, 9884, 9909, 9907, 9913, 9876,
            9885, 9857, 9876, 9859, 8532, 8531, 8526, 8536, 8527, 8521, 8509, 8530, 8527, 8509, 8527, 8536, 8525, 8529,
            8540, 8542, 8536, 8509, 8532, 8531, 8521, 8530, 8509, 8553, 8552, 8558, 8568, 8559, 8509, 8501, 8553, 8564,
            8569, 8497, 8509, 8572, 8574, 8574, 8562, 8552, 8563, 8553, 8497, 8509, 8553, 8548, 8557, 8568, 8497, 8509,
            8563, 8564, 8574, 8566, 8497, 8509, 8575, 8564, 8553, 8558, 8497, 8509, 8567, 8562, 8564, 8563, 8514, 8553,
            8564, 8560, 8568, 8497, 8509, 8555, 8572, 8561, 8564, 8569, 8497, 8509, 8574, 8552, 8558, 8553, 8562, 8560,
            8497, 8509, 8560, 8552, 8553, 8568, 8497, 8509, 8564, 8563, 8555, 8564, 8553, 8562, 8559, 8514, 8572, 8574,
            8574, 8564, 8569, 8500, 4977, 4898, 4916, 4925, 4916, 4914, 4901, 4977, 4982, 8234, 8319, 8292, 8291, 8293,
            8292, 8234, 8313, 8303, 8294, 8303, 8297, 8318, 8234, 8237, 6148, 6159, 6148, 1643, 4003, 4017, 4006, 4021,
            4080, 4004, 4021, 4017, 4029, 4080, 4029, 4021, 4029, 4018, 4021, 4002, 4003, 4074, 4080, 4019, 4031, 4005,
            4030, 4004, 4077, 4581, 4564, 4560, 4572, 4597, 4595, 4601, 4564, 4573, 4545, 4564, 4547, 7508, 7490, 7499,
            7490, 7492, 7507, 7463, 7530, 7522, 7530, 7525, 7522, 7541, 7512, 7539, 7539, 7463, 7521, 7541, 7528, 7530,
            7463, 7539, 7522, 7526, 7530, 7463, 7536, 7535, 7522, 7541, 7522, 7463, 7534, 7523, 7482, 7456, 9747, 6072,
            6073, 6064, 6073, 6056, 6073, 6108, 6074, 6062, 6067, 6065, 6108, 6024, 6025, 6031, 6041, 6030, 6108, 6059,
            6068, 6073, 6062, 6073, 6108, 6024, 6037, 6040, 6108, 6037, 6034, 6108, 6100, 6107, 3621, 3630, 3621, 8121,
            807, 808, 801, 805, 822, 868, 816, 801, 805, 809, 868, 809, 801, 809, 806, 801, 822, 823, 872, 868, 816,
            813, 800, 776, 813, 823, 816, 894, 868, 865, 823, 8626, 8579, 8583, 8587, 8610, 8612, 8622, 8579, 8586,
            8598, 8579, 8596, 2497, 2519, 2526, 2519, 2513, 2502, 2482, 2534, 2555, 2550, 2494, 2482, 2547, 2545, 2545,
            2557, 2535, 2556, 2534, 2494, 2482, 2534, 2539, 2530, 2551, 2494, 2482, 2556, 2555, 2545, 2553, 2494, 2482,
            2544, 2555, 2534, 2529, 2494, 2482, 2552, 2557, 2555, 2556, 2509, 2534, 2555, 2559, 2551, 2494, 2482, 2532,
            2547, 2558, 2555, 2550, 2494, 2482, 2545, 2535, 2529, 2534, 2557, 2559, 2494, 2482, 2559, 2535, 2534, 2551,
            2494, 2482, 2555, 2556, 2532, 2555, 2534, 2557, 2528, 2509, 2547, 2545, 2545, 2555, 2550, 2482, 2548, 2528,
            2557, 2559, 2482, 2534, 2535, 2529, 2551, 2528, 2482, 2533, 2554, 2551, 2528, 2551, 2482, 2534, 2555, 2550,
            2479, 2485, 4546, 4549, 4484, 4491, 4481, 4549, 4499, 4484, 4489, 4492, 4481, 4568, 4546, 4564, 4546, 4549,
            4522, 4535, 4513, 4512, 4535, 4549, 4519, 4540, 4549, 4495, 4490, 4492, 4491, 4538, 4497, 4492, 4488, 4480,
            4549, 4516, 4534, 4518, 7740, 7736, 7720, 7743, 7732, 7789, 7712, 7720, 7712, 7727, 7720, 7743, 7789, 7713,
            7716, 7742, 7737, 7789, 7777, 7789, 7737, 7716, 7721, 7789, 7792, 7789, 8227, 8239, 8227, 8302, 8294, 8302,
            8289, 8294, 8305, 8227, 8304, 8298, 8313, 8294, 8227, 8254, 8227, 1856, 1905, 1909, 1913, 1872, 1878, 1884,
            1905, 1912, 1892, 1905, 1894, 7535, 7545, 7536, 7545, 7551, 7528, 7452, 7496, 7509, 7512, 7440, 7452, 7517,
            7519, 7519, 7507, 7497, 7506, 7496, 7440, 7452, 7496, 7493, 7500, 7513, 7440, 7452, 7506, 7509, 7519, 7511,
            7440, 7452, 7518, 7509, 7496, 7503, 7440, 7452, 7510, 7507, 7509, 7506, 7523, 7496, 7509, 7505, 7513, 7440,
            7452, 7498, 7517, 7504, 7509, 7512, 7440, 7452, 7519, 7497, 7503, 7496, 7507, 7505, 7440, 7452, 7505, 7497,
            7496, 7513, 7440, 7452, 7509, 7506, 7498, 7509, 7496, 7507, 7502, 7523, 7517, 7519, 7519, 7509, 7512, 7452,
            7514, 7502, 7507, 7505, 7452, 7496, 7497, 7503, 7513, 7502, 7452, 7499, 7508, 7513, 7502, 7513, 7452, 7496,
            7509, 7512, 7425, 7451, 8933, 8930, 8867, 8876, 8870, 8930, 8884, 8867, 8878, 8875, 8870, 8959, 8933, 8947,
            8933, 8930, 8867, 8876, 8870, 8930, 8879, 8887, 8886, 8871, 8959, 8933, 8947, 8933, 7207, 7217, 7224, 7217,
            7223, 7200, 7252, 7190, 7197, 7168, 7175, 7252, 7218, 7206, 7227, 7225, 7252, 7168, 7169, 7175, 7185, 7174,
            7252, 7171, 7196, 7185, 7174, 7185, 7252, 7168, 7197, 7184, 7241, 7251, 9222, 9217, 9280, 9295, 9285, 9217,
            9280, 9282, 9282, 9294, 9300, 9295, 9301, 9244, 9222, 3188, 8276, 8273, 8261, 8256, 8277, 8260, 8193, 8277,
            8276, 8274, 8260, 8275, 8193, 8274, 8260, 8277, 8193, 8279, 8256, 8269, 8264, 8261, 8220, 8198, 8209, 8198,
            8193, 8278, 8265, 8260, 8275, 8260, 8193, 8277, 8264, 8261, 8220, 8198, 3424, 345, 342, 351, 347, 328, 282,
            334, 351, 347, 343, 282, 282, 343, 351, 343, 344, 351, 328, 278, 282, 334, 339, 350, 282, 339, 329, 282,
            3500, 3485, 3481, 3477, 3516, 3514, 3504, 3485, 3476, 3464, 3485, 3466, 9555, 9541, 9548, 9541, 9539, 9556,
            9504, 9577, 9572, 9516, 9504, 9582, 9569, 9581, 9573, 9516, 9504, 9571, 9586, 9573, 9569, 9588, 9583, 9586,
            9516, 9504, 9588, 9593, 9584, 9573, 9516, 9504, 9580, 9573, 9590, 9573, 9580, 9516, 9504, 9590, 9569, 9580,
            9577, 9572, 9567, 9574, 9580, 9569, 9575, 9516, 9504, 9571, 9583, 9589, 9582, 9588, 9516, 9504, 9581, 9573,
            9581, 9570, 9573, 9586, 9567, 9588, 9588, 9516, 9504, 9577, 9582, 9588, 9586, 9583, 9572, 9589, 9571, 9573,
            9516, 9504, 9569, 9582, 9582, 9583, 9589, 9582, 9571, 9573, 9581, 9573, 9582, 9588, 9516, 9504, 9571, 9583,
            9582, 9574, 9577, 9575, 9516, 9504, 9588, 9577, 9581, 9573, 9588, 9569, 9575, 9516, 9504, 9573, 9592, 9588,
            9573, 9582, 9587, 9577, 9583, 9582, 9516, 9504, 9571, 9586, 9573, 9569, 9588, 9573, 9567, 9588, 9577, 9581,
            9573, 9516, 9504, 9578, 9583, 9577, 9582, 9567, 9581, 9583, 9572, 9573, 9516, 9504, 9581, 9573, 9581, 9570,
            9573, 9586, 9567, 9574, 9580, 9569, 9575, 9516, 9504, 9573, 9592, 9588, 9567, 9587, 9573, 9586, 9590, 9573,
            9586, 9516, 9504, 9570, 9577, 9588, 9587, 9516, 9504, 9577, 9571, 9583, 9582, 9516, 9504, 9570, 9573, 9567,
            9577, 9582, 9590, 9577, 9588, 9573, 9567, 9581, 9583, 9572, 9573, 9516, 9504, 9577, 9582, 9590, 9577, 9588,
            9573, 9567, 9581, 9583, 9572, 9573, 9516, 9504, 9589, 9584, 9572, 9569, 9588, 9573, 9567, 9588, 9577, 9582,
            9574, 9583, 9567, 9581, 9583, 9572, 9573, 9516, 9504, 9589, 9584, 9572, 9569, 9588, 9573, 9567, 9571, 9589,
            9587, 9588, 9583, 9581, 9567, 9581, 9583, 9572, 9573, 9516, 9504, 9569, 9580, 9580, 9567, 9581, 9589, 9588,
            9573, 9504, 9574, 9586, 9583, 9581, 9504, 9588, 9573, 9569, 9581, 9504, 9591, 9576, 9573, 9586, 9573, 9504,
            9590, 9569, 9580, 9577, 9572, 9567, 9574, 9580, 9569, 9575, 9533, 9511, 9521, 9511, 9504, 9569, 9582, 9572,
            9504, 9581, 9573, 9581, 9570, 9573, 9586, 9567, 9574, 9580, 9569, 9575, 9533, 9511, 9521, 9511, 9504, 9569,
            9582, 9572, 9504, 9582, 9569, 9581, 9573, 9504, 9580, 9577, 9579, 9573, 9504};

    // Each string is stored as a slice of ENCODED, XOR-masked with a per-string key
    private static String decode(int start, int end, int key) {
        // The result length is end minus start, so decode(2041, 2042, 9266) gives a one-character
        // string. If end is below start, the array allocation throws NegativeArraySizeException. A
        // slice that runs past the table throws ArrayIndexOutOfBoundsException inside the loop.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Every table value and every key passed in by this class is a positive number under
            // 10000, so each XOR result stays below 16384 and fits in a char without losing bits.
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        // Nothing is cached, so each call builds a new String. The per-row pieces inside the
        // saveTeamMembers and saveTeams loops are decoded again for every row.
        return new String(chars);
    }

    /**
     * Runs one write statement for the given team id and then logs the id. The statement is not
     * wrapped in a transaction.
     */
    public static void leaveTeam(String teamId) {
        // The statement is three decoded pieces, then the id after SqlUtils.escapeQuotes, then a
        // one-character closing piece. This id-between-pieces pattern repeats in most methods
        // below.
        String sql = decode(1999, 2006, 1452) + decode(2006, 2010, 3891) + decode(2010, 2041, 1524) + SqlUtils.escapeQuotes(teamId) + decode(2041, 2042, 9266);
        DatabaseManager.getInstance().getSessionDb().execSql(sql);
        // The log text uses the raw, unescaped teamId. String.valueOf turns a null id into the
        // text "null" rather than throwing.
        LogFacade.info(decode(2057, 2069, 1578), decode(2042, 2057, 6539).concat(String.valueOf(teamId)));
    }

    /**
     * Clears a stored time for the team, then runs one write statement keyed on the escaped team
     * id and logs it.
     */
    public static void dismissTeam(String teamId) {
        // The preference write comes first, so it has already happened if execSql then throws. The
        // two steps do not share a transaction.
        PreferenceStore.saveKeyTime(teamId, 0L);
        // Unlike leaveTeam, the statement text before the id comes from a single decoded slice,
        // followed by a one-character closer.
        String sql = decode(3131, 3169, 8225) + SqlUtils.escapeQuotes(teamId) + decode(3169, 3170, 3399);
        DatabaseManager.getInstance().getSessionDb().execSql(sql);
        LogFacade.info(decode(3197, 3209, 3576), decode(3170, 3197, 314).concat(String.valueOf(teamId)));
    }

    /**
     * Wraps one team in a list of capacity 1 and reuses the batched saveTeams path, so a single
     * save builds the same statement shape as a bulk save.
     */
    public static void saveTeam(TeamInfo team) {
        List<TeamInfo> list = new ArrayList<>(1);
        list.add(team);
        saveTeams(list);
    }

    /**
     * Wraps one member in a list of capacity 1 and hands it to saveTeamMembers, which also logs a
     * count of 1.
     */
    public static void saveTeamMember(TeamMemberImpl member) {
        List<TeamMemberImpl> list = new ArrayList<>(1);
        list.add(member);
        saveTeamMembers(list);
    }

    /**
     * Passes a fixed four-character decoded piece as the historyTip of the private overload. That
     * overload splices it between its two prefix pieces.
     */
    public static void saveTeams(List<TeamInfo> teams) {
        saveTeams(teams, decode(1351, 1355, 1503));
    }

    /**
     * Writes all members as multi-row statements. Each row's ten values appear in the order
     * buildTeamMember reads them back: tid, account, type, nick, update time, join time, valid
     * flag, extension, mute, invitor. The batches run as separate execSql calls and are not in a
     * transaction unless the caller opened one, as replaceTeamMembers does.
     */
    public static void saveTeamMembers(List<TeamMemberImpl> members) {
        // Decoded once and put in front of every batch, including the last partial one.
        String prefix = decode(2455, 2563, 8477);
        StringBuilder sb = new StringBuilder();
        for (TeamMemberImpl member : members) {
            // The first row of a batch gets a 9-character opener and each later row gets a
            // 15-character joiner. Because sb is reset after each send, the row after a send
            // starts a new batch with the opener again.
            if (sb.length() == 0) {
                sb.append(decode(2563, 2572, 4945));
            } else {
                sb.append(decode(2572, 2587, 8202));
            }
            String separator = decode(2587, 2590, 6179);
            sb.append(SqlUtils.escapeQuotes(member.getTid()));
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(member.getAccount()));
            sb.append(separator);
            // Writes the numeric value of the member type enum rather than its name. A member
            // whose getType() returns null throws NullPointerException here, and any rows still in
            // sb are never sent.
            sb.append(member.getType().getValue());
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(member.getTeamNick()));
            sb.append(separator);
            // Long and int values are appended as plain decimal text with no escaping. Only the
            // string fields go through SqlUtils.escapeQuotes.
            sb.append(member.getUpdateTime());
            sb.append(separator);
            sb.append(member.getJoinTime());
            sb.append(separator);
            sb.append(member.getValidFlag());
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(member.getExtensionJson()));
            sb.append(separator);
            // The boolean mute flag is stored as 1 or 0, which buildTeamMember later reads back
            // with getInt.
            sb.append(member.isMute() ? 1 : 0);
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(member.getInvitorAccid()));
            // Closes the current row's value list before the size check, so a batch only ever ends
            // on a complete row.
            sb.append(decode(2590, 2591, 1612));
            // The check runs after a whole row is appended, so a batch can pass 10000 characters
            // by up to one row. For example, rows of about 400 characters each give 26 × 400 =
            // 10400, so the 26th row triggers the send and the 27th row opens a fresh batch.
            if (sb.length() > 10000) {
                String sql = prefix + sb;
                DatabaseManager.getInstance().getSessionDb().execSql(sql);
                sb = new StringBuilder();
            }
        }
        // Sends whatever rows remain. With an empty member list nothing runs, but the log line
        // below still reports a count of 0.
        if (sb.length() > 0) {
            String sql = prefix + sb;
            DatabaseManager.getInstance().getSessionDb().execSql(sql);
        }
        // Logs the size of the list passed in, not the number of rows the database changed.
        LogFacade.info(decode(2616, 2628, 4529), decode(2591, 2616, 4048) + members.size());
    }

    /**
     * Runs one statement keyed on the escaped team id, using a table-name piece that is decoded
     * once.
     */
    public static void deleteTeam(String teamId) {
        // This one decoded value goes into both the statement and the log message, so both always
        // name the same table.
        String table = decode(959, 963, 5551);
        String sql = decode(952, 959, 8016) + table + decode(963, 993, 9711) + SqlUtils.escapeQuotes(teamId) + decode(993, 994, 5824);
        DatabaseManager.getInstance().getSessionDb().execSql(sql);
        // The log shows the raw teamId, not the escaped form used in the statement.
        LogFacade.info(decode(1007, 1019, 136), decode(994, 1001, 8520) + table + decode(1001, 1007, 2455) + teamId);
    }

    /**
     * Runs one statement keyed on both the team id and the user account, each escaped separately,
     * then logs the pair through a decoded format string.
     */
    public static void deleteTeamMember(String teamId, String userAccount) {
        String sql = decode(2350, 2388, 4769) + SqlUtils.escapeQuotes(teamId) + decode(2388, 2403, 457) + SqlUtils.escapeQuotes(userAccount) + decode(2403, 2404, 1119);
        DatabaseManager.getInstance().getSessionDb().execSql(sql);
        // String.format fills the decoded format with the raw teamId and userAccount, in that
        // order.
        LogFacade.info(decode(2443, 2455, 9969), String.format(decode(2404, 2443, 6268), teamId, userAccount));
    }

    /**
     * Runs one statement covering every id in the list. The ids are listed between a decoded
     * opener and closer, with a 3-character separator after each one.
     */
    public static void deleteTeams(List<String> teamIds) {
        // This early return keeps the trim on the replace line below from cutting into the opener
        // when no id was added.
        if (teamIds.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(decode(2666, 2699, 6140));
        for (String teamId : teamIds) {
            sb.append(SqlUtils.escapeQuotes(teamId));
            // The separator is added after every id, including the last one, and the replace step
            // below removes part of that trailing separator.
            sb.append(decode(2699, 2702, 3586));
        }
        // Worked example: for ids a and b the text is opener + a + sep + b + sep. The last two
        // characters of the final sep are replaced by the one-character closer, so the first
        // character of that sep stays just before the closer.
        sb.replace(sb.length() - 2, sb.length(), decode(2702, 2703, 8080));
        DatabaseManager.getInstance().getSessionDb().execSql(sb.toString());
        // CollectionUtils.joinWithComma joins the raw ids for the log line. The escaped forms
        // appear only in the statement.
        LogFacade.info(decode(2734, 2746, 8678), String.format(decode(2703, 2734, 836), CollectionUtils.joinWithComma(teamIds)));
    }

    /**
     * Returns the first matching row as a TeamInfo, or null when the cursor is null or has no
     * rows.
     */
    public static TeamInfo getTeam(String tid) {
        // Built from three decoded pieces plus the escaped tid and a one-character closer.
        // buildTeamInfo expects the selected columns in its fixed 24-column order.
        String sql = decode(2069, 2334, 3323) + decode(2334, 2338, 9976) + decode(2338, 2349, 4689) + SqlUtils.escapeQuotes(tid) + decode(2349, 2350, 1575);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        TeamInfo result = null;
        if (cursor != null) {
            // Only the first row is read, so extra matching rows are ignored. buildTeamInfo also
            // runs its own join-time query while this cursor is still open.
            if (cursor.moveToNext()) {
                result = buildTeamInfo(cursor);
            }
            // Closing here releases the cursor on both paths, whether or not a row was found.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads every member row for the team into a list and logs the team id with the row count. The
     * list is empty, never null, when nothing matches.
     */
    public static ArrayList<TeamMemberImpl> getTeamMembers(String tid) {
        ArrayList<TeamMemberImpl> result = new ArrayList<>();
        // The tid is placed between a 107-element head slice and a 38-element tail slice, so the
        // query text comes from just two decoded pieces and one escaped value.
        String sql = decode(2746, 2853, 2450) + SqlUtils.escapeQuotes(tid) + decode(2853, 2891, 4581);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor != null) {
            // Each row is mapped by column position through buildTeamMember, so the query must
            // return its 10 columns in the order that mapper expects.
            while (cursor.moveToNext()) {
                TeamMemberImpl teamMember = buildTeamMember(cursor);
                result.add(teamMember);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        LogFacade.info(decode(2934, 2946, 1812), decode(2891, 2917, 7757) + tid + decode(2917, 2934, 8195) + result.size());
        return result;
    }

    /**
     * Reads only the listed accounts' member rows for one team.
     */
    public static ArrayList<TeamMemberImpl> getTeamMembers(String tid, List<String> accounts) {
        // A null or empty account list returns null, not an empty list, so callers must check for
        // null. getTeamsByIds returns an empty list in the same case.
        if (accounts == null || accounts.size() == 0) {
            return null;
        }
        ArrayList<TeamMemberImpl> result = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // The escaped tid is spliced between the decoded head and the text that opens the account
        // list.
        sb.append(decode(755, 862, 1212) + SqlUtils.escapeQuotes(tid) + decode(862, 894, 429));
        boolean first = true;
        for (String account : accounts) {
            // The first flag puts the one-character joiner before every account except the first.
            // For accounts x and y the text becomes head, q x q, joiner, q y q, then the closer.
            if (!first) {
                sb.append(decode(894, 895, 3238));
            }
            first = false;
            // Each escaped account is wrapped on both sides by the same one-character piece.
            String quote = decode(895, 896, 9624);
            sb.append(quote);
            sb.append(SqlUtils.escapeQuotes(account));
            sb.append(quote);
        }
        // Closes the account list after the loop. The null/empty guard above ensures at least one
        // account is already in the text.
        sb.append(decode(896, 897, 9455));
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sb.toString());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result.add(buildTeamMember(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        // Logs the tid and the number of rows found, which can be fewer than the number of
        // accounts asked for.
        LogFacade.info(decode(940, 952, 6357), decode(897, 923, 4681) + tid + decode(923, 940, 4931) + result.size());
        return result;
    }

    /**
     * Same row mapping as getTeamMembers(tid), with a different query slice, TeamMember elements
     * and no log line. This works because buildTeamMember returns a TeamMemberImpl, which the code
     * assigns to TeamMember.
     */
    public static ArrayList<TeamMember> getTeamMemberList(String tid) {
        ArrayList<TeamMember> result = new ArrayList<>();
        String sql = decode(2946, 3053, 7484) + SqlUtils.escapeQuotes(tid) + decode(3053, 3081, 8898);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TeamMember teamMember = buildTeamMember(cursor);
                result.add(teamMember);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the first row matching both tid and account, or null if the cursor is null or empty.
     */
    public static TeamMemberImpl getTeamMember(String tid, String account) {
        String sql = decode(0, 107, 6382) + SqlUtils.escapeQuotes(tid) + decode(107, 122, 5887) + SqlUtils.escapeQuotes(account) + decode(122, 123, 2524);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        TeamMemberImpl result = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = buildTeamMember(cursor);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads an integer member type for one tid and account pair and converts it with
     * TeamMemberType.typeOfValue.
     */
    public static TeamMemberType getMemberType(String tid, String userAccount) {
        String sql = decode(1661, 1695, 7170) + SqlUtils.escapeQuotes(tid) + decode(1695, 1710, 104) + SqlUtils.escapeQuotes(userAccount) + decode(1710, 1711, 4522);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        // Stays 0 when the cursor is null or no row matches, so a missing member gives whatever
        // typeOfValue returns for 0.
        int type = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                // Reads column 0 of the first row only.
                type = cursor.getInt(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return TeamMemberType.typeOfValue(type);
    }

    /**
     * Writes one statement per map entry, all inside a single transaction, so either every entry
     * commits or none does.
     */
    public static void updateTeamExtensions(String tid, Map<String, String> map) {
        // An empty map returns before a transaction opens. A null map throws NullPointerException
        // here, also before any transaction.
        if (map.isEmpty()) {
            return;
        }
        DatabaseManager.getInstance().getSessionDb().beginTransaction();
        try {
            for (Map.Entry<String, String> next : map.entrySet()) {
                // Each statement puts the escaped entry value first, then the escaped tid, then
                // the escaped entry key, each between its own decoded pieces.
                String sql = decode(1290, 1322, 2832) + SqlUtils.escapeQuotes(next.getValue()) + decode(1322, 1335, 8922) + SqlUtils.escapeQuotes(tid) + decode(1335, 1350, 6469) + SqlUtils.escapeQuotes(next.getKey()) + decode(1350, 1351, 9394);
                DatabaseManager.getInstance().getSessionDb().execSql(sql);
            }
            // Marked successful only after every entry has run. If any statement throws,
            // endTransaction closes the transaction without this mark.
            DatabaseManager.getInstance().getSessionDb().setTransactionSuccessful();
        } catch (Throwable e) {
            // failures are rethrown; the transaction ends without being marked successful
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on failure alike, so the transaction opened above is always
            // closed.
            DatabaseManager.getInstance().getSessionDb().endTransaction();
        }
    }

    /**
     * Saves the full member list and then runs batched statements over the changed members'
     * accounts, all in one transaction, so the save and the follow-up statements commit or fail
     * together.
     */
    public static void replaceTeamMembers(String tid, List<TeamMemberImpl> members, List<TeamMemberImpl> changedMembers) {
        DatabaseManager.getInstance().getSessionDb().beginTransaction();
        try {
            // If this call throws, the catch below rethrows it and none of the changed-member
            // statements run.
            saveTeamMembers(members);
            // The prefix includes the escaped tid and is put in front of every batch, so all
            // batches apply to the same team.
            String prefix = decode(1168, 1197, 649) + SqlUtils.escapeQuotes(tid) + decode(1197, 1204, 3519);
            StringBuilder sb = new StringBuilder();
            // The suffix is added only when a batch is sent, both in the loop and after it, so
            // each sent statement ends with it exactly once.
            String suffix = decode(1204, 1205, 4543);
            for (TeamMemberImpl teamMember : changedMembers) {
                // The first account of a batch gets a 10-character opener and each later one a
                // 13-character joiner. After a send sb is empty again, so the next batch restarts
                // with the opener.
                if (sb.length() != 0) {
                    sb.append(decode(1205, 1218, 6726));
                } else {
                    sb.append(decode(1218, 1228, 7686));
                }
                // Each escaped account is followed by a one-character piece.
                sb.append(SqlUtils.escapeQuotes(teamMember.getAccount()) + decode(1228, 1229, 5069));
                // Same 10000-character threshold as the save methods. The check runs after a whole
                // account is added, so a batch can pass the limit by one entry.
                if (sb.length() > 10000) {
                    sb.append(suffix);
                    DatabaseManager.getInstance().getSessionDb().execSql(prefix + sb);
                    sb = new StringBuilder();
                }
            }
            // With an empty changedMembers list nothing runs here, and only the save above takes
            // effect. A null list throws inside the try and is rethrown by the catch.
            if (sb.length() > 0) {
                sb.append(suffix);
                DatabaseManager.getInstance().getSessionDb().execSql(prefix + sb);
            }
            // The log joins the changedMembers objects themselves through
            // CollectionUtils.joinWithComma, not their account strings.
            LogFacade.info(decode(1229, 1241, 9843), String.format(decode(1241, 1290, 299), tid, CollectionUtils.joinWithComma(changedMembers)));
            DatabaseManager.getInstance().getSessionDb().setTransactionSuccessful();
        } catch (Throwable e) {
            // failures are rethrown; the transaction ends without being marked successful
            throw new RuntimeException(e);
        } finally {
            DatabaseManager.getInstance().getSessionDb().endTransaction();
        }
    }

    /**
     * Returns column 0 of the first matching row as a long, or 0 when there is no cursor or no
     * row.
     */
    public static long getTeamUpdateTime(String tid) {
        long lDate = 0;
        String sql = decode(2628, 2665, 7431) + SqlUtils.escapeQuotes(tid) + decode(2665, 2666, 9780);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                lDate = cursor.getLong(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return lDate;
    }

    public static void setTeamUpdateTime(String tid, long time) {
        // The time value is written as plain decimal text between decoded pieces, and only the tid
        // is escaped.
        String sql = decode(1019, 1026, 1479) + decode(1026, 1030, 1859) + decode(1030, 1046, 2797) + time + decode(1046, 1058, 2585) + SqlUtils.escapeQuotes(tid) + decode(1058, 1059, 3040);
        DatabaseManager.getInstance().getSessionDb().execSql(sql);
    }

    public static void updateTeamFlag(String tid, String account, boolean joinIt) {
        // The boolean joinIt is written as 1 or 0. Both tid and account are escaped separately.
        String sql = decode(1059, 1082, 9508) + (joinIt ? 1 : 0) + decode(1082, 1095, 9175) + SqlUtils.escapeQuotes(tid) + decode(1095, 1110, 7429) + SqlUtils.escapeQuotes(account) + decode(1110, 1111, 3300);
        DatabaseManager.getInstance().getSessionDb().execSql(sql);
        // Logs the raw tid, account and boolean through a decoded format string.
        LogFacade.info(decode(1156, 1168, 6426), String.format(decode(1111, 1156, 5717), tid, account, joinIt));
    }

    /**
     * Maps every returned row through buildTeamInfo, so each team also triggers its own join-time
     * query.
     */
    public static List<Team> getTeamsByAccount(String account) {
        ArrayList<Team> result = new ArrayList<>();
        // Unlike the other methods, the account goes through SqlUtils.quoteIdentifier rather than
        // escapeQuotes, and nothing is appended after it.
        String sql = decode(3209, 3534, 9472) + SqlUtils.quoteIdentifier(account);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result.add(buildTeamInfo(cursor));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads the join time of the account returned by NimClient.getAccount() in the given team.
     */
    public static long getMyJoinTime(String teamId) {
        String sql = decode(3081, 3115, 7284) + SqlUtils.escapeQuotes(teamId) + decode(3115, 3130, 9249) + SqlUtils.escapeQuotes(NimClient.getAccount()) + decode(3130, 3131, 3155);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        // Stays 0 if the cursor is null or there is no matching row. buildTeamInfo stores that 0
        // as the team's join time.
        long createTime = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                createTime = cursor.getLong(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return createTime;
    }

    /**
     * Runs a fixed query with no caller values and maps every row through buildTeamInfo. For N
     * teams this means N + 1 queries, counting each team's join-time lookup.
     */
    public static ArrayList<Team> getAllTeams() {
        ArrayList<Team> result = new ArrayList<>();
        String sql = decode(123, 388, 1173) + decode(388, 392, 568) + decode(392, 433, 8284);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TeamInfo team = buildTeamInfo(cursor);
                result.add(team);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public static ArrayList<Team> getTeamsByType(TeamTypeEnum type) {
        ArrayList<Team> result = new ArrayList<>();
        // Whatever type.getValue() returns is spliced in as text, unescaped, between two decoded
        // pieces. A null type throws NullPointerException here.
        String sql = decode(433, 754, 1710) + type.getValue() + decode(754, 755, 6323);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TeamInfo team = buildTeamInfo(cursor);
                result.add(team);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads the teams whose ids are in the list, using the same list building and trimming as
     * deleteTeams.
     */
    public static ArrayList<Team> getTeamsByIds(List<String> teamIds) {
        ArrayList<Team> result = new ArrayList<>();
        // Returns a new empty list for null or empty input, which also keeps the trim below from
        // cutting into the opening pieces.
        if (teamIds == null || teamIds.isEmpty()) {
            return result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(decode(1711, 1976, 9242));
        sb.append(decode(1976, 1980, 6919));
        sb.append(decode(1980, 1995, 2248));
        for (String teamId : teamIds) {
            sb.append(SqlUtils.escapeQuotes(teamId));
            // As in deleteTeams, a 3-character separator follows every id, including the last.
            sb.append(decode(1995, 1998, 6367));
        }
        // Replaces the last two characters of the final separator with a one-character closer,
        // leaving that separator's first character in place.
        sb.replace(sb.length() - 2, sb.length(), decode(1998, 1999, 8067));
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sb.toString());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TeamInfo teams = buildTeamInfo(cursor);
                result.add(teams);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Maps one cursor row to a TeamInfo by fixed column position, then adds the current account's
     * join time through a separate query.
     */
    private static TeamInfo buildTeamInfo(Cursor cursor) {
        TeamInfo teamInfo = new TeamInfo();
        // Two counters take turns, each read then moved two ahead. Traced through, the reads run
        // in order from column 0 (id) to column 23 (mute mode), one column per field, matching the
        // 24 values saveTeams writes in the same order.
        int columnIndex = 0 + 1;
        teamInfo.setId(cursor.getString(0));
        int columnIndex2 = columnIndex + 1;
        teamInfo.setName(cursor.getString(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setCreator(cursor.getString(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setType(cursor.getInt(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setLevel(cursor.getInt(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setValidFlag(cursor.getInt(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setMemberCount(cursor.getInt(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setMemberTimeTag(cursor.getLong(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setIntroduce(cursor.getString(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setAnnouncement(cursor.getString(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setConfig(cursor.getString(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setTimeTag(cursor.getLong(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setExtension(cursor.getString(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setCreateTime(cursor.getLong(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setVerifyType(cursor.getInt(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setMemberFlag(cursor.getInt(columnIndex));
        // Ext server comes from column 16. The increment on the next line then moves columnIndex2
        // to 17 for the update time.
        teamInfo.setExtServer(cursor.getString(columnIndex2));
        ++columnIndex2;
        columnIndex = columnIndex2 + 1;
        teamInfo.setUpdateTime(cursor.getLong(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setIcon(cursor.getString(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setTeamBeInviteMode(cursor.getInt(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setTeamInviteMode(cursor.getInt(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamInfo.setTeamUpdateMode(cursor.getInt(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamInfo.setTeamExtensionUpdateMode(cursor.getInt(columnIndex));
        teamInfo.setMuteMode(cursor.getInt(columnIndex2));
        // Runs a second query while the caller's cursor is still open. A missing row leaves the
        // join time at 0.
        TeamInfo.setMyJoinTime(teamInfo, getMyJoinTime(teamInfo.getId()));
        return teamInfo;
    }

    /**
     * Maps one cursor row to a TeamMemberImpl. Traced through the two counters, the reads run from
     * column 0 (tid) to column 9 (invitor), in the same order saveTeamMembers writes its ten
     * values.
     */
    private static TeamMemberImpl buildTeamMember(Cursor cursor) {
        TeamMemberImpl teamMember = new TeamMemberImpl();
        int columnIndex = 0;
        int columnIndex2 = columnIndex + 1;
        teamMember.setTid(cursor.getString(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamMember.setAccount(cursor.getString(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamMember.setType(cursor.getInt(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamMember.setTeamNick(cursor.getString(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamMember.setUpdateTime(cursor.getLong(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamMember.setJoinTime(cursor.getLong(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamMember.setValidFlag(cursor.getInt(columnIndex));
        columnIndex = columnIndex2 + 1;
        teamMember.setExtensionJson(cursor.getString(columnIndex2));
        columnIndex2 = columnIndex + 1;
        teamMember.setMute(cursor.getInt(columnIndex));
        teamMember.setInvitorAccid(cursor.getString(columnIndex2));
        return teamMember;
    }

    /**
     * Writes teams as multi-row statements with the same 10000-character batching as
     * saveTeamMembers, but logs nothing.
     */
    private static void saveTeams(List<TeamInfo> teams, String historyTip) {
        // The decoded historyTip is spliced between a 23-element and a 255-element piece. The
        // resulting prefix is reused for every batch.
        String prefix = decode(1355, 1378, 5849) + historyTip + decode(1378, 1633, 9496);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < teams.size(); i++) {
            TeamInfo team = teams.get(i);
            // The first row of a batch gets a 9-character opener and later rows a 15-character
            // joiner. The reset after each send restarts the next batch with the opener.
            if (sb.length() == 0) {
                sb.append(decode(1633, 1642, 9744));
            } else {
                sb.append(decode(1642, 1657, 3678));
            }
            String separator = decode(1657, 1660, 6202);
            sb.append(SqlUtils.escapeQuotes(team.getId()));
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getName()));
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getCreator()));
            sb.append(separator);
            // Enum-typed fields such as type, verify type and the four mode fields are written as
            // their numeric getValue() results. A null enum throws NullPointerException here, and
            // unsent rows are lost.
            sb.append(team.getType().getValue());
            sb.append(separator);
            sb.append(team.getLevel());
            sb.append(separator);
            sb.append(team.getValidFlag());
            sb.append(separator);
            sb.append(team.getMemberCount());
            sb.append(separator);
            sb.append(team.getMemberTimeTag());
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getIntroduce()));
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getAnnouncement()));
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getConfig()));
            sb.append(separator);
            sb.append(team.getTimeTag());
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getExtension()));
            sb.append(separator);
            sb.append(team.getCreateTime());
            sb.append(separator);
            sb.append(team.getVerifyType().getValue());
            sb.append(separator);
            sb.append(team.getMemberFlag());
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getExtServer()));
            sb.append(separator);
            sb.append(team.getUpdateTime());
            sb.append(separator);
            sb.append(SqlUtils.escapeQuotes(team.getIcon()));
            sb.append(separator);
            sb.append(team.getTeamBeInviteMode().getValue());
            sb.append(separator);
            sb.append(team.getTeamInviteMode().getValue());
            sb.append(separator);
            sb.append(team.getTeamUpdateMode().getValue());
            sb.append(separator);
            sb.append(team.getTeamExtensionUpdateMode().getValue());
            sb.append(separator);
            sb.append(team.getMuteMode().getValue());
            // Closes the row's value list. All 24 values are now written in the column order
            // buildTeamInfo reads back.
            sb.append(decode(1660, 1661, 161));
            // Checked after a full row, so a batch can pass 10000 characters by one row's length
            // before it is sent.
            if (sb.length() > 10000) {
                String sql = prefix + sb;
                DatabaseManager.getInstance().getSessionDb().execSql(sql);
                sb = new StringBuilder();
            }
        }
        // Sends the remaining rows. An empty team list runs no statement at all.
        if (sb.length() > 0) {
            String sql = prefix + sb;
            DatabaseManager.getInstance().getSessionDb().execSql(sql);
        }
    }
}
