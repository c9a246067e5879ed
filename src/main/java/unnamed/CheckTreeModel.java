package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree model whose nodes follow package path segments, matching segment names while ignoring case.
 */
public class CheckTreeModel extends DefaultTreeModel
{
	private static short[] encodedChars = {8971, 9002, 8993, 8992, 9014, 9061, 8982, 8992, 9001, 8992, 8998, 9009, 9004, 9002,
			9003, 9061, 8998, 9005, 8996, 9003, 8994, 8992, 8993};

	public boolean propagateChecks = true;//enable/disable propagations of check state
	public ActionListener actionListener = null;
	/**
	 * One shared event object is passed to every listener; 1001 is ActionEvent.ACTION_PERFORMED.
	 */
	public ActionEvent actionEvent = new ActionEvent(this, 1001, decodeString(0, 23, 9029));

	/**
	 * Decodes an XOR-masked string from encodedChars.
	 */
	private static String decodeString(int start, int end, int key)
	{
		char[] cs = new char[end - start];
		for(int k = 0; k < end - start; k++)
		{
			cs[k] = (char) (encodedChars[start + k] ^ key);
		}
		return new String(cs);
	}

	public CheckTreeModel(TreeNode4 root)
	{
		super(root);
	}

	public void addActionListener(ActionListener l)
		{
		synchronized(this)
		{
			// Synchronized so that concurrent add and remove calls do not lose a listener from the
			// chain.
			actionListener = AWTEventMulticaster.add(actionListener, l);
		}
	}

	/**
	 * Adds new node. Won't set node check state.
	 */
	public TreeNode4 ensureNode(PackagePath path)
	{
		int i;
		TreeNode4 n;
		TreeNode4 c;
		PathSegment seg;
		boolean found;
		Enumeration en;
		n = (TreeNode4) getRoot();
		for(i = 0; i < path.size(); i++)
		{
			seg = path.getSegment(i);
			en = n.children();
			found = false;
			while(en.hasMoreElements())
			{
				c = (TreeNode4) en.nextElement();
				if(c.getName().toLowerCase().equals(seg.getName().toLowerCase()))
				{
					found = true;
					n = c;
					break;
				}
			}
			if(!found)
			{
				c = new TreeNode4(seg.getName());
				insertNodeInto(c, n, n.getChildCount());
				// Also queues a NodeChangeNotifier for the new node on the event dispatch thread.
				insertNodeLater(c);
				n = c;
			}
		}
		return n;
	}
	/**
	 * Selected item and propages up to root if propagateChecks is true.
	 * @param item
	 */
	public void selectItem(ItemRecord item)
		{
		PackagePath path;
		TreeNode4 n, c;
		TreeNode[] pathToRoot;
		int i;
		path = new PackagePath(item.getFullName());
		ensureNode(path);
		// Cannot be null here, because ensureNode has just created every segment using the same
		// matching.
		n = findNode(path);
		n.addItem();
		if(propagateChecks && item.isSelected())
		{
			//propagate up the path to root (but neither to the root itself nor to the node)
			pathToRoot = getPathToRoot(n);
			// Starting at 1 skips the root, and stopping before length-1 skips the item node,
			// which is set below.
			for(i = 1; i < pathToRoot.length - 1; i++)
			{
				c = (TreeNode4) pathToRoot[i];
				c.setDescendantChecked(true);
				nodeChanged(c);
			}
			n.setItemChecked(true);
			nodeChanged(n);
		}
	}

	/**
	 * Return a node witch matches directory package path or null if not found
	 */
	public TreeNode4 findNode(PackagePath path)
		{
		TreeNode4 n;
		int i;
		Enumeration en;
		PathSegment seg;
		TreeNode4 c;
		boolean found;
		n = getRootNode();
		//enumerate nodes
		for(i = 0; i < path.size(); i++)
		{
			seg = path.getSegment(i);
			//find matching child node
			en = n.children();
			found = false;
			while(en.hasMoreElements())
			{
				c = (TreeNode4) en.nextElement();
				if(c.getName().toLowerCase().equals(seg.getName().toLowerCase()))
				{
					n = c;
					found = true;
					break;
				}
			}
			if(!found){return null;}
		}
		return n;
	}
	
	/**
	 * Return a node witch matches directory package path or null if not found
	 */
	public TreeNode4 findNodeByName(String fullName)
		{
		return findNode(new PackagePath(fullName));
	}

	public TreeNode4 getRootNode()
		{
		return (TreeNode4) getRoot();
	}

	public TreePath getTreePath(TreeNode4 n)
		{
		if(n == null)
		{
			return null;
		}
		return new TreePath(getPathToRoot(n));
	}

	/**
	 * Returns true only if every node along the path exists and is checked.
	 */
	public boolean isChecked(PackagePath t)
		{
		boolean matched;
		boolean checked;
		TreeNode4 parent;
		TreeNode4 n;
		PathSegment seg;
		Enumeration en;
		int i;
		parent = (TreeNode4) getRoot();
		checked = false;
		for(i = 0; i < t.size(); i++)
		{
			seg = t.getSegment(i);
			en = parent.children();
			matched = false;
			while(en.hasMoreElements())
			{
				n = (TreeNode4) en.nextElement();
				if(n.getName().toLowerCase().equals(seg.getName().toLowerCase()))
				{
					matched = true;
					parent = n;//set as parent for next iteration
					if(parent.isChecked())
					{
						checked = true;
					}
					else
					{
						checked = false;
					}
					break;
				}
			}
			if(!checked || !matched)
			{
				return false;
			}
		}
		return checked;
	}

	public void fireActionPerformed()
		{
		ActionListener l;
		// Reading the field once means a concurrent remove cannot null it between the check and
		// the call.
		l = actionListener;
		if(l != null)
		{
			l.actionPerformed(actionEvent);
		}
	}

	public void insertNodeLater(TreeNode4 n)
		{
		NodeChangeNotifier nn = new NodeChangeNotifier(this, n);
		SwingUtilities.invokeLater(nn);
	}

	/**
	 * Re-check all tree nodes. Necessary only if items are bulk added into tree.
	 */
	public void refreshAll()
		{
		Enumeration en = getRootNode().depthFirstEnumeration();
		while(en.hasMoreElements()){
			TreeNode4 c = (TreeNode4) en.nextElement();
			c.refresh();
			nodeChanged(c);
		}
	}

	public void removeActionListener(ActionListener l)
		{
		synchronized(this)
		{
			actionListener = AWTEventMulticaster.remove(actionListener, l);
		}
	}

	public void setChecked(TreeNode4 n, boolean checked)
		{
		// No change means no nodeChanged calls and no action event.
		if(n.isChecked() == checked)
		{
			return;
		}
		// Checking marks every node from the root down to n. Unchecking clears n and its
		// descendants but leaves the ancestors checked.
		if(checked)
		{
			setPathChecked(n, true);
		}
		else
		{
			setSubtreeChecked(n, false);
		}
	}

	public void setPathChecked(TreeNode4 n, boolean checked)
		{
		Object[] path = getPathToRoot(n);
		int i;
		int len = path.length;
		TreeNode4 c;
		//skip root node
		for(i = 1; i < len; i++)
		{
			c = (TreeNode4) path[i];
			if(c.isChecked() != checked)
			{
				c.setChecked(checked);
				nodeChanged(c);
			}
		}
		fireActionPerformed();
	}

	/**
	 * Sets the check state of a node and of its whole subtree.
	 */
	public void setSubtreeChecked(TreeNode4 parent, boolean checked)
		{
		// The enumeration includes parent itself.
		Enumeration en = parent.depthFirstEnumeration();
		TreeNode4 n;
		while(en.hasMoreElements())
		{
			n = (TreeNode4) en.nextElement();
			if(n.isChecked() != checked)
			{
				n.setChecked(checked);
				nodeChanged(n);
			}
		}
		fireActionPerformed();
	}

}
