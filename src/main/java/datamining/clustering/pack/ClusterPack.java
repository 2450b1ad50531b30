package datamining.clustering.pack;

import datamining.clustering.multiscale.MultiscaleClusterData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A series of clusterings of the same points, one per number of clusters, each kept under its file
 * name in the order they were made.
 */
public class ClusterPack {

    /**
     * @param clusteringType the code of the technique that made the clusterings, 0 for K-means
     */
    public ClusterPack(int clusteringType) {
        this.clusteringType = clusteringType;
    }

    public Map<String, MultiscaleClusterData> getClusterDataMap() {
        return clusterDataMap;
    }

    public List<String> getClusterNameList() {
        return clusterNameList;
    }

    public void setMinK(int minK) {
        this.minK = minK;
    }

    public void setMaxK(int maxK) {
        this.maxK = maxK;
    }

    private final int clusteringType;
    private int minK;
    private int maxK;
    private final Map<String, MultiscaleClusterData> clusterDataMap = new LinkedHashMap<String, MultiscaleClusterData>();
    private final List<String> clusterNameList = new ArrayList<String>();
}
