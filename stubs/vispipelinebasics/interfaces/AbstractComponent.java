package vispipelinebasics.interfaces;

import java.io.IOException;
import java.io.Serializable;

/**
 * Stand-in for the pipeline host's component interface. The host shows the component's parameter
 * editor, calls execute() and hands the output on; reset() drops the data of the last run.
 */
public interface AbstractComponent extends Serializable {

    void execute() throws IOException;

    AbstractParametersView getParametersEditor();

    void reset();
}
