/*
 * Pipeline component that loads multiscale cluster data from a binary file and offers it as its
 * output. The parameter view sets fileName and skipSubClusters through the setters. execute reads
 * the file with those settings and records the path on the loaded data. output then returns that
 * data until reset clears it.
 */
package clustering.multiscale.io;

import datamining.clustering.multiscale.ClusterIO;
import datamining.clustering.multiscale.MultiscaleClusterData;

import java.io.IOException;

import vispipelinebasics.annotations.VisComponent;
import vispipelinebasics.interfaces.AbstractComponent;
import vispipelinebasics.interfaces.AbstractParametersView;

@VisComponent(hierarchy = "Data Mining",
        name = "Multiscale Clustering Reader",
        description = "Read clusters from a disk file.")

public class MultiscaleClusteringReaderComp implements AbstractComponent {

    public static final long serialVersionUID = 1L;
    /**
     * Transient and built lazily by getParametersEditor, so one view is reused for as long as this
     * component lives.
     */
    private transient MultiscaleClusteringReaderParamView paramview;

    @Override
    public void execute() throws IOException {
        clusterDataset = ClusterIO.readBinaryFile(fileName, skipSubClusters);
        // Runs only after the read succeeds; if readBinaryFile throws, clusterDataset keeps its
        // previous value.
        clusterDataset.setClusterFilePath(fileName);
    }

    public MultiscaleClusterData output() {
        // Null before execute has run and again after reset.
        return clusterDataset;
    }

    @Override
    public AbstractParametersView getParametersEditor() {
        if (paramview == null) {
            paramview = new MultiscaleClusteringReaderParamView(this);
        }
        return paramview;
    }

    @Override
    public void reset() {
        clusterDataset = null;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSkipSubClusters() {
        return skipSubClusters;
    }

    public void setSkipSubClusters(boolean skipSubClusters) {
        this.skipSubClusters = skipSubClusters;
    }

    private String fileName = "";
        
    private transient MultiscaleClusterData clusterDataset;

    /**
     * Defaults to true, matching the multiscale option that the view preselects.
     */
    private boolean skipSubClusters = true;
   
}
