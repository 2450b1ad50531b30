package vispipelinebasics.interfaces;

import java.io.IOException;

import javax.swing.JPanel;

/**
 * Stand-in for the pipeline host's parameter editor type. The host shows the panel, calls
 * finished() when the user presses OK and reset() to show the component's values again.
 */
public abstract class AbstractParametersView extends JPanel {

    public abstract void reset();

    public abstract void finished() throws IOException;
}
