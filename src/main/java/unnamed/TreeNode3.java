/*
 * Read-only contract for a tree node: parent, children, size, name, message and StackFrameInfo
 * items.
 */
package unnamed;

public interface TreeNode3 {
   TreeNode3 getParent();

   int getSize();

   TreeNode3[] getChildren();

   String getName();

   StackFrameInfo[] getItems();

   String getMessage();
}
