package lt.selmera.swing.tree;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * A tree node constructed out of a (Vector) of other TreeNodes.
 */

public abstract class StaticTreeNode implements TreeNode {

  /** The parent TreeNode of this TreeNode. */

  private TreeNode parent;

  /** The vector of TreeNodes. */

  private Vector nodes;

  /**
   * Obtains the nodes for the receiver.
   * The subclasses should construct the vector and return it.
   */

  protected abstract Vector loadSubtree();

  /**
   * Returns vector of all nodes.
   */

  public Vector nodes() {
    // Returns null until some TreeNode accessor has triggered the lazy load.
    return nodes;
  }

  /**
   * Validates sub-tree.
   * Creates subnodes when needed.
   */

  private void validateSubtree() {

    // Children are loaded once, on first access, and kept; if loadSubtree returns null, every
    // later accessor repeats the load and then fails.
    if(getAllowsChildren() && nodes == null) {
      nodes = loadSubtree();
    }
  }

  // implements javax.swing.tree.TreeNode

  /** Returns the child TreeNode at index. */

  public TreeNode getChildAt(int index) {
    validateSubtree();

    return (TreeNode) nodes.elementAt(index);
  }

  /** Returns the number of children TreeNodes. */

  public int getChildCount() {
    validateSubtree();

    return nodes.size();
  }

  /** Returns the index of node in the receivers children. */

  public int getIndex(TreeNode node) {
    validateSubtree();

    // Returns -1 when node is not a child.
    return nodes.indexOf(node);
  }

  /** Returns the children of the reciever as an Enumeration. */

  public Enumeration children() {
    validateSubtree();

    return nodes.elements();
  }

  /** Return true if the receiver is a leaf. */

  public boolean isLeaf() {
    validateSubtree();

    // A node whose loaded vector is empty reports itself as a leaf, even though it allows
    // children.
    if(nodes.size() == 0)
      return true;
    else
      return false;
  }

  /** Returns the parent TreeNode of the receiver. */

  public TreeNode getParent() {
    return parent;
  }

  /** Returns true if the receiver allows children. */

  public boolean getAllowsChildren() {
    // This always returns true, so every accessor below loads the subtree before touching nodes.
    return true;
  }


  /** Creates a node with specified parent. */

  public StaticTreeNode(TreeNode parentNode) {
    parent = parentNode;
  }
}
