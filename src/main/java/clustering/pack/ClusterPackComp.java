/*
 * Builds a pack of clusterings of one input matrix by running a shared MultiscaleClusteringComp
 * once for every K in an inclusive range and collecting each result under a name. The matrix
 * arrives through input, execute does the work, and output returns the pack, which stays null
 * until execute has run with a matrix. The K bounds are kept as text, edited by
 * ClusterPackParamView, and parsed only inside execute.
 */
package clustering.pack;

import clustering.multiscale.MultiscaleClusteringComp;

import datamining.clustering.multiscale.MultiscaleClusterData;
import datamining.clustering.pack.ClusterPack;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import matrix.AbstractMatrix;

import vispipelinebasics.annotations.Param;
import vispipelinebasics.annotations.VisComponent;
import vispipelinebasics.interfaces.AbstractComponent;

/*
 * VisComponent to produce a series of clusterings using the original space, defined by user.
 */
@VisComponent(hierarchy = "Data Mining",
        name = "ClusterPack Clustering",
        description = "Generate a pack of clusters using the original attribute space.")
public class ClusterPackComp implements AbstractComponent {
    
    /**
     * Creates the editor on first request and returns that same instance afterwards.
     */
    @Override
    public ClusterPackParamView getParametersEditor() {
        if (paramView == null) {
            paramView = new ClusterPackParamView(this);
        }
        return paramView;
    }
    
    /**
     * Drops the input matrix and the last pack; the K bounds and the settings held by
     * multiscaleComp are kept.
     */
    public void reset() {
        matrix = null;
        multiCluster = null;
    }
    
    public void execute() throws IOException {
        if (matrix == null) {
            JOptionPane.showMessageDialog(null, "You must input an Abstract Matrix first", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // A new pack is made on each run, so results from earlier runs are not mixed in.
        multiCluster = new ClusterPack(0);
        
        Map<String, MultiscaleClusterData> clusterDataMap = multiCluster.getClusterDataMap();
        List<String> clusterFilenameList = multiCluster.getClusterNameList();
        
        // Integer.valueOf throws NumberFormatException for text such as "5.0", and it propagates
        // out of execute.
        int initialNrClusters = Integer.valueOf(initialK);
        int finalNrClusters = Integer.valueOf(finalK);
        
        multiscaleComp.input(matrix);
        multiCluster.setMinK(initialNrClusters);
        multiCluster.setMaxK(finalNrClusters);
        
        // Inclusive range: with the defaults 5 and 20 this runs 16 clusterings, named
        // kmeans-5.clus through kmeans-20.clus; if the initial K exceeds the final K, nothing is
        // added to the pack.
        for (int i = initialNrClusters; i <= finalNrClusters; i++) {            
            System.out.println("Clustering, K = " + i + "...");
            multiscaleComp.setClusteringParams(Integer.toString(i));
            multiscaleComp.execute();
            MultiscaleClusterData clusterData = multiscaleComp.output();
            String fileName = "kmeans-"+i+".clus";
            clusterDataMap.put(fileName, clusterData);
            clusterFilenameList.add(fileName);
        }        
    }
    

    public void input(@Param(name = "points matrix") AbstractMatrix matrix) {
        this.matrix = matrix;
    }
    
    public ClusterPack output() {
        return multiCluster;
    }
    
    public String getInitialK() {
        return initialK;
    }

    public void setInitialK(String initialK) {
        this.initialK = initialK;
    }
    
    public String getFinalK() {
        return finalK;
    }

    public void setFinalK(String finalK) {
        this.finalK = finalK;
    }
    
    public MultiscaleClusteringComp getMultiscaleComp() {
        return multiscaleComp;
    }
    
    public void setMultiscaleComp(MultiscaleClusteringComp multiscaleComp) {
        this.multiscaleComp = multiscaleComp;
    }
    
    /**
     * The parameter view writes its dissimilarity and clustering settings straight into this same
     * instance.
     */
    private MultiscaleClusteringComp multiscaleComp = new MultiscaleClusteringComp();
    private String initialK = "5";
    private String finalK = "20";
    private transient AbstractMatrix matrix;
    private transient ClusterPack multiCluster;
    private transient ClusterPackParamView paramView;
}
