package app.widgets;

import java.util.ArrayList;

/** The root widget of a constraint layout: its children, optimisation level and dependency graph. */
public class Layout extends Widget {
    public final ArrayList<Widget> children = new ArrayList<>();
    public final Graph graph = new Graph();
    public int level;

    /** Gives each match-constraint dimension of a child the layout's size. */
    public void layout() {
        for (Widget child : children) {
            if (child.behaviours[0] == Behaviour.MATCH_CONSTRAINT) {
                child.setWidth(getWidth());
            }
            if (child.behaviours[1] == Behaviour.MATCH_CONSTRAINT) {
                child.setHeight(getHeight());
            }
        }
        graph.dirty = false;
    }

    /** Marked dirty when the widgets to solve change. */
    public static final class Graph {
        public boolean dirty;
    }
}
