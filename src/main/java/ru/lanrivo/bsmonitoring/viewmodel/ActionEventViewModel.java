/*
 * Loads a two-level list of actions from a bundled JSON asset and publishes it on actionGroups.
 * loadActions picks one of two asset files by scene type, and readAssetText reads that file into
 * one string. Gson then parses the string into JsonTreeEntity groups, and each group becomes a
 * TreeGroup holding one TreeLeaf per child, in file order.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.entity.JsonTreeChildEntity;
import ru.lanrivo.bsmonitoring.entity.JsonTreeEntity;

import unnamed.ActionRecordViewModel;
import unnamed.GsonUtils2;
import unnamed.MutableEvent;
import unnamed.ObservableString;
import unnamed.TreeGroup;
import unnamed.TreeLeaf;
import unnamed.TreeNode2;

public class ActionEventViewModel extends BaseViewModel<ActionRecordViewModel> {
    public ObservableString<String> toastMessage = new ObservableString<>();
    public MutableEvent<List<TreeNode2>> actionGroups = new MutableEvent<>();

    public ActionEventViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Jsonファイル -> 文字列
     */
    public final String readAssetText(Context context, String fileName) {
        // Lines are appended without separators, which keeps JSON valid but joins any multi-line
        // string values. On an IOException the stack trace is printed, and whatever was read so
        // far, possibly an empty string, is returned.
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(assetManager.open(fileName)))) {
            String len;
            while ((len = reader.readLine()) != null) {
                sb.append(len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Jsonファイル -> json解析
     */
    public void loadActions(int sceneType) {
        // Scene type 0 selects one asset; every other value selects the second.
        String fileName = (sceneType == 0) ? decodeString(0, 8, 5310) : decodeString(8, 15, 6689);
        String json = readAssetText(getAppContext(), fileName);
        Type type = new TypeToken<List<JsonTreeEntity>>() {
        }.getType();
        List<JsonTreeEntity> treeNodeList = (List<JsonTreeEntity>) GsonUtils2.parseJsonStringType(json, type);
        List<TreeNode2> treeNodes = new ArrayList<>();
        for (JsonTreeEntity entity : treeNodeList) {
            List<TreeNode2> nodes = new ArrayList<>();
            List<JsonTreeChildEntity> nodeList = entity.getChilds();
            for (JsonTreeChildEntity node : nodeList) {
                nodes.add(new TreeLeaf(node.getChildName(), node.getChildSecondaryName()));
            }
            treeNodes.add(new TreeGroup(nodes, entity.getGroupName()));
        }
        // The whole list is posted once, after all groups are built, so observers never see a
        // partial tree.
        actionGroups.post(treeNodes);

    }

    // 解混淆
    private static String decodeString(int start, int end, int key) {
        // Produces end - start characters by XORing each table entry with key; the two file names
        // come from the ranges 0 to 8 and 8 to 15.
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    static private short[] encodedStrings = {5331, 5339, 5338, 5335, 5341, 5335, 5328, 5339, 6760, 6735, 6738, 6740, 6733, 6728, 6735};


}
