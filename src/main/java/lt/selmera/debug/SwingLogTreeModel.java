/*
 * A tree model whose LogNode root holds one LogEntryNode per logged packet. Each entry's children
 * are the stack-frame lines of its exception, built from the printStackTrace output. add and clear
 * update the root and then notify the tree through nodesWereInserted or reload. CellRenderer draws
 * entries as an icon plus a text label, and stack lines with the default renderer and no icon.
 */
package lt.selmera.debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

import lt.selmera.swing.JTextLabel;
import lt.selmera.swing.tree.StaticTreeNode;
import lt.selmera.swing.tree.StringTreeNode;

class SwingLogTreeModel extends DefaultTreeModel {

	static DateFormat dateFormat = DateFormat.getDateTimeInstance(
		DateFormat.SHORT, DateFormat.MEDIUM);

	static class LogEntryNode extends StaticTreeNode {

		ErrorLogEngine.LogPacket packet;

		public String toString() {
			return packet.debugText();
		}

		/**
		 * Prints the exception's stack trace into a character buffer and reads it back line by
		 * line. The first line, the exception header, is skipped, and only tab-indented lines are
		 * kept. Each kept line is trimmed and loses its first three characters, so "\tat
		 * a.B.c(B.java:10)" becomes "a.B.c(B.java:10)". Lines that do not start with a tab, such
		 * as "Caused by:" headers, are left out.
		 */
		protected Vector<TreeNode> loadSubtree() {
			Vector<TreeNode> subNodes = new Vector<TreeNode>();

			if (packet.exception() != null) {
				try {
					CharArrayWriter output = new CharArrayWriter();
					packet.exception().printStackTrace(new PrintWriter(output));
					output.close();
					BufferedReader input = new BufferedReader (
						new CharArrayReader(output.toCharArray())
					);
					String str = input.readLine(); //skip header
					while ((str = input.readLine()) != null) {
						if (str.length() != 0 && str.charAt(0) == '\t') {
							str = str.trim();
							if (str.length() != 0) {
								str = str.substring(3);
								subNodes.addElement(new StackEntryNode(this, str));
							}
						}
					}
				} catch (IOException e) {}
			}

			return subNodes;
		}

		/**
		 * The parent is the LogNode root that owns this entry.
		 */
		public LogEntryNode(LogNode parent, ErrorLogEngine.LogPacket packet) {
			super(parent);
			this.packet = packet;
		}

	}

	static class StackEntryNode extends StringTreeNode {

		public StackEntryNode(LogEntryNode parent, String source) {
			super(parent, source);
		}

	}

	/**
	 * The root node, backed by a vector of entries. It has no parent and never reports itself as a
	 * leaf, even when it has no entries.
	 */
	static class LogNode implements TreeNode {

		Vector<LogEntryNode> log = new Vector<LogEntryNode>();

		public void add(ErrorLogEngine.LogPacket packet) {
			log.addElement(new LogEntryNode(this, packet));
		}

		/**
		 * Removes the entries without firing any tree events; the model's clear follows this with
		 * reload.
		 */
		public void clear() {
			log.removeAllElements();
		}

		public TreeNode getChildAt(int index) {
			return log.elementAt(index);
		}

		public String toString() {
			return "Log";
		}

		public int getChildCount() {
			return log.size();
		}

		public TreeNode getParent() {
			return null;
		}

		public int getIndex(TreeNode node) {
			return log.indexOf(node);
		}

		public boolean getAllowsChildren() {
			return true;
		}

		public boolean isLeaf() {
			return false;
		}

		public Enumeration<? extends TreeNode> children() {
			return log.elements();
		}

	}

	public void clear() {
		((LogNode) getRoot()).clear();
		// Tells the tree that the whole structure changed, because the entries were removed
		// without per-node events.
		reload();
	}

	public void add(ErrorLogEngine.LogPacket packet) {
		LogNode log = (LogNode) getRoot();
		log.add(packet);
		int[] newNodeIndexes = new int[1];
		// LogNode.add appends the entry, so the new entry's index is the last one; for example,
		// the third packet gets index 2.
		newNodeIndexes[0] = log.getChildCount() - 1;
		nodesWereInserted(log, newNodeIndexes);
	}

	SwingLogTreeModel() {
		super(new LogNode());
	}

    /**
     * A single panel is reused for every entry row, and its colours and text are reset on each
     * call.
     */
    public static class CellRenderer extends JPanel implements TreeCellRenderer {

		/**
		 * The icon is loaded from a resource found relative to this class.
		 */
		ImageIcon logEntryIcon = new ImageIcon (
			this.getClass().getResource("LogEntry.gif")
		);
		public JLabel icon = new JLabel();
		public JTextLabel text = new JTextLabel();
        public DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();

		public CellRenderer() {
			super(new BorderLayout());
			icon.setIcon(logEntryIcon);
			add(BorderLayout.WEST, icon);
			add(BorderLayout.CENTER, text);
		}

		public Component getTreeCellRendererComponent (
			JTree tree, Object value, boolean isSelected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {

			// Stack lines use the default renderer with its icon removed and focus always passed
			// as false.
			if (value instanceof StackEntryNode) {
				defaultRenderer.getTreeCellRendererComponent (
					tree, value, isSelected, expanded, leaf, row, false);
				defaultRenderer.setIcon(null);
				return defaultRenderer;
			}
			if (value instanceof LogEntryNode) {
				if (isSelected) {
					setForeground(defaultRenderer.getTextSelectionColor());
					setBackground(defaultRenderer.getBackgroundSelectionColor());
				} else {
					setForeground(defaultRenderer.getTextNonSelectionColor());
					setBackground(defaultRenderer.getBackgroundNonSelectionColor());
				}
				// toString gives the packet's debugText, and trim drops surrounding whitespace,
				// including line breaks.
				String str = value.toString().trim();
				while (str.endsWith("\n") || str.endsWith("\r")) {
					str = str.substring(1, str.length() - 1);
				}
				text.setText(str);
				setEnabled(tree.isEnabled());
				// Lays the panel out again so that it fits the new text.
				this.revalidate();
				return this;
			}

            // Nodes that are neither stack lines nor entries, such as the root, fall back to
            // default rendering.
            return defaultRenderer.getTreeCellRendererComponent (
				tree, value, isSelected, expanded, leaf, row, false);
		}

	}

}
