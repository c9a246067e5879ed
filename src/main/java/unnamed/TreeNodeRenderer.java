/*
 * Renders each tree row as a transparent panel holding a checkbox followed by this renderer's
 * label, and returns that panel. The first instance loads a static icon from a class resource, and
 * every instance reuses it for open, closed and leaf nodes. createRendererComponent first lets the
 * superclass configure the label for the row. It then sets checkbox visibility and state, the
 * panel tooltip from buildTooltip, and any highlight or alert colour from the node.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeNodeRenderer extends DefaultTreeCellRenderer {

    private static short[] encodedStrings = {4483, 4517, 4530, 4530, 4601, 4515, 4530, 4527, 4515, 4501, 4534, 4532,
            4540, 4528, 4517, 4536, 4514, 4537, 4531, 2082, 2146, 2175, 2154, 2082, 2156, 2173, 2156, 2158, 2149,
            2152, 2082, 2145, 2146, 2154, 2105, 2151, 2082, 2145, 2155, 2104, 2082, 2171, 2148, 2152, 2170, 2152,
            2175, 2082, 2148, 2144, 2156, 2154, 2152, 2174, 2082, 2158, 2149, 2156, 2147, 2147, 2152, 2145, 2152,
            2165, 2173, 2145, 2146, 2175, 2152, 2175, 2130, 2174, 2156, 2169, 2152, 2145, 2145, 2148, 2169, 2152,
            2083, 2154, 2148, 2155, 8967, 9028, 9032, 9033, 9043, 9030, 9038, 9033, 9044, 8967, 9030, 8967, 9043,
            9032, 9043, 9030, 9035, 8967, 9032, 9025, 8967, 184, 212, 247, 255, 202, 253, 251, 247, 234, 252, 235,
            182, 2644, 2598, 2589, 2579, 2588, 2560, 2649, 2583, 2584, 2589, 2583, 2591, 2644, 2578, 2587, 2566,
            2644, 2585, 2587, 2566, 2577, 2644, 2589, 2586, 2578, 2587, 2650};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final Color highlightColor = new Color(189, 113, 0);

    public static ImageIcon nodeIcon = null;

    public JCheckBox checkBox = new JCheckBox();

    public JPanel panel;

    /**
     * The panel gets a look-and-feel colour, but all three components are made non-opaque below,
     * so none of them paints its own background.
     */
    public TreeNodeRenderer() {
        (panel = new JPanel()).setBackground(UIManager.getColor(decrypt(0, 19, 4567)));
        // Loaded once and shared by every instance; later constructors skip the resource lookup.
        if (nodeIcon == null) {
            URL url = getClass().getResource(decrypt(19, 84, 2061));
            nodeIcon = new ImageIcon(url);
        }
        setOpaque(false);
        checkBox.setOpaque(false);
        panel.setOpaque(false);
        // Alignment 0 is FlowLayout.LEFT, with zero gaps, so the checkbox sits flush against the
        // label.
        panel.setLayout(new FlowLayout(0, 0, 0));
        panel.add(checkBox);
        panel.add(this);
        setOpenIcon(nodeIcon);
        setClosedIcon(nodeIcon);
        setLeafIcon(nodeIcon);
    }

    public String buildTooltip(TreeNode4 treenode) {
        return new StringBuffer().append(treenode.getName()).append(decrypt(84, 105, 8999))
                .append(treenode.getPath()).append(decrypt(105, 117, 152)).append(decrypt(117, 144, 2676))
                .toString();
    }

    public Dimension getZeroSize() {
        return new Dimension(0, 0);
    }

    public Component createRendererComponent(JTree jtree, Object obj, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        TreeNode4 treenode = (TreeNode4) obj;
        // Must run first: the superclass call sets the label's text, icon and default foreground,
        // which the colour changes below then override.
        super.getTreeCellRendererComponent(jtree, obj, selected, expanded, leaf, row, hasFocus);
        // The first row shows no checkbox; every other row mirrors the node's checked state.
        if (row == 0) {
            checkBox.setVisible(false);
        } else {
            checkBox.setVisible(true);
            checkBox.setSelected(treenode.isChecked());
        }
        String s = buildTooltip(treenode);
        panel.setToolTipText(s);
        if (treenode.isHighlighted()) {
            setForeground(highlightColor);
        }
        // Applied after the highlight colour, so a node that is both alerting and highlighted
        // shows red.
        if (treenode.isAlert()) {
            setForeground(Color.red);
        }
        return panel;
    }
}
