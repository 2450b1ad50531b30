package datamining.clustering.multiscale;

import java.util.ArrayList;
import java.util.List;

/**
 * A cluster tree: a cluster's member rows and medoid rows (indices into the points matrix) and its
 * sub-clusters, each again a tree. The root holds all rows; its sub-clusters are the top-level
 * clusters.
 */
public class MultiscaleClusterData {

    public MultiscaleClusterData(List<Integer> members, List<Integer> medoids) {
        this.members = members;
        this.medoids = medoids;
    }

    public List<Integer> getMembers() {
        return members;
    }

    public List<Integer> getMedoids() {
        return medoids;
    }

    public List<MultiscaleClusterData> getSubClusters() {
        return subClusters;
    }

    public String getClusterFilePath() {
        return clusterFilePath;
    }

    public void setClusterFilePath(String clusterFilePath) {
        this.clusterFilePath = clusterFilePath;
    }

    private final List<Integer> members;
    private final List<Integer> medoids;
    private final List<MultiscaleClusterData> subClusters = new ArrayList<MultiscaleClusterData>();
    private String clusterFilePath;
}
