/*
 * A leaf-only TreeNode holding a parent and a text, which toString returns so that a tree can show
 * it as the label. Every child query gives an empty answer: null children, a count of zero and
 * index 0, and children are never allowed.
 */
package lt.selmera.swing.tree;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

public abstract class StringTreeNode implements TreeNode
{
	private TreeNode parent;
	private String text;

	public String toString() {
		return text;
	}

	public TreeNode getChildAt(int childIndex) {
		return null;
	}

	public int getChildCount() {
		return 0;
	}

	public int getIndex(TreeNode node) {
		return 0;
	}

	public Enumeration children() {
		return null;
	}

	public boolean isLeaf() {
		return true;
	}

	public TreeNode getParent() {
		return parent;
	}

	public boolean getAllowsChildren() {
		return false;
	}

	public StringTreeNode(TreeNode parent, String name) {
		this.parent=parent;
		this.text=name;
	}
}
