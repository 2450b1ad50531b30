/*
 * Pipeline component that saves incoming multiscale cluster data to a binary file. input receives
 * the data and the parameter view sets fileName. execute writes the data to that path. reset drops
 * the held data but keeps the file name.
 */
package clustering.multiscale.io;

import datamining.clustering.multiscale.ClusterIO;
import datamining.clustering.multiscale.MultiscaleClusterData;

import java.io.IOException;

import vispipelinebasics.annotations.Param;
import vispipelinebasics.annotations.VisComponent;
import vispipelinebasics.interfaces.AbstractComponent;
import vispipelinebasics.interfaces.AbstractParametersView;

@VisComponent(hierarchy = "Data Mining",
        name = "Multiscale Clustering Writer",
        description = "Write clusters to a disk file.")

public class MultiscaleClusteringWriterComp implements AbstractComponent {

    public static final long serialVersionUID = 1L;
    private transient MultiscaleClusteringWriterParamView paramview;

    @Override
    public void execute() throws IOException {
        // Silently does nothing when no data has arrived or the name is empty. A name made only of
        // spaces passes this check, but the view's finished blocks it earlier.
        if (clusterData != null && !fileName.isEmpty()) {
            // Set before writing, so the data object holds the target path even if the write then
            // throws.
            clusterData.setClusterFilePath(fileName);
            ClusterIO.writeBinaryFile(clusterData, fileName);
        }
    }

    public void input(@Param(name = "Cluster Data") MultiscaleClusterData clusterData) {
        this.clusterData = clusterData;
    }

    @Override
    public AbstractParametersView getParametersEditor() {
        if (paramview == null) {
            paramview = new MultiscaleClusteringWriterParamView(this);
        }
        return paramview;
    }

    @Override
    public void reset() {
        clusterData = null;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private String fileName = "";
        
    private transient MultiscaleClusterData clusterData;
   
}
