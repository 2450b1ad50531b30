/*
 * Takes a points matrix through input and builds a tree of MultiscaleClusterData. The root covers
 * all rows, and its sub-clusters are the top-level groups, found by the configured technique or
 * taken from the rows' classes. Each group is split again by the same technique while it is larger
 * than maxClusterSize. The technique and its settings come from clusteringType and the
 * ';'-separated clusteringParams, parsed when execute runs. input must come before execute, and
 * reset drops both the input and the tree.
 */
package clustering.multiscale;

import datamining.clustering.BisectingKMeans;
import datamining.clustering.Clustering;
import datamining.clustering.Clustream;
import datamining.clustering.DBScan;
import datamining.clustering.HierarchicalClustering;
import datamining.clustering.IsoData;
import datamining.clustering.KMeans;
import datamining.clustering.KMedoids;
import datamining.clustering.XMeans;
import datamining.clustering.multiscale.MultiscaleClusterData;

import distance.dissimilarity.AbstractDissimilarity;
import distance.dissimilarity.DissimilarityFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import matrix.AbstractMatrix;

import vispipelinebasics.annotations.Param;
import vispipelinebasics.annotations.VisComponent;
import vispipelinebasics.interfaces.AbstractComponent;

/**
 * Builds a cluster tree over the input points: the top-level clusters come from the chosen
 * technique, or from the rows' classes; a cluster larger than the maximum size is clustered again
 * into sub-clusters, and so on down. Each cluster keeps the members nearest its mean as medoids.
 */
@VisComponent(hierarchy = "Data Mining",
        name = "Multiscale Clustering",
        description = "Build a tree of clusters and sub-clusters over the points.")
public class MultiscaleClusteringComp implements AbstractComponent {

    public static final long serialVersionUID = 1L;

    @Override
    public void execute() throws IOException {
        // matrix is set only by input and cleared by reset, so a run after reset needs a new
        // input.
        if (matrix == null) {
            throw new IOException("A points matrix must be input first.");
        }
        AbstractDissimilarity diss = DissimilarityFactory.getInstance(dissimilarityType);
        // The technique is built, and its parameters checked, even when classes are used as the
        // top-level clusters, because it still splits clusters that are too large.
        Clustering clustering = createClustering(diss);
        float[][] points = matrix.getRows();
        List<Integer> all = Clustering.range(points.length);
        // The root is never split by size: its only sub-clusters are the top-level groups added
        // below.
        MultiscaleClusterData root = new MultiscaleClusterData(all, medoids(points, all, diss));
        List<List<Integer>> top;
        if (useClassesAsClusters) {
            // A TreeMap orders the groups by ascending class value, so classes [1, 0, 1] for rows
            // 0 to 2 give groups [[1], [0, 2]]. Each group is non-empty, as medoids requires.
            Map<Float, List<Integer>> byClass = new TreeMap<Float, List<Integer>>();
            for (int row : all) {
                if (!byClass.containsKey(matrix.getClassData(row))) {
                    byClass.put(matrix.getClassData(row), new ArrayList<Integer>());
                }
                byClass.get(matrix.getClassData(row)).add(row);
            }
            top = new ArrayList<List<Integer>>(byClass.values());
        } else {
            top = clustering.execute(points, all);
        }
        for (List<Integer> members : top) {
            root.getSubClusters().add(build(points, members, clustering, diss));
        }
        // This is assigned last, so a run that throws leaves the previous tree.
        clusterData = root;
    }

    /**
     * A cluster with its medoids and, when it has more than maxClusterSize members and the
     * technique splits it in two or more, its sub-clusters.
     */
    private MultiscaleClusterData build(float[][] points, List<Integer> members, Clustering clustering,
            AbstractDissimilarity diss) {
        MultiscaleClusterData data = new MultiscaleClusterData(members, medoids(points, members, diss));
        // A cluster of exactly maxClusterSize members is not split. When the technique returns a
        // single cluster, as BisectingKMeans does on identical rows, the node stays a leaf. With
        // two or more non-empty parts, each part is smaller than members, so the recursion ends.
        if (members.size() > maxClusterSize) {
            // execute reseeds the technique's generator on every call, so each split repeats the
            // same way whatever splits came before it.
            List<List<Integer>> parts = clustering.execute(points, members);
            if (parts.size() >= 2) {
                for (List<Integer> part : parts) {
                    data.getSubClusters().add(build(points, part, clustering, diss));
                }
            }
        }
        return data;
    }

    /**
     * The numMedoids members nearest to the members' mean, nearest first.
     */
    private List<Integer> medoids(float[][] points, List<Integer> members, AbstractDissimilarity diss) {
        // members must not be empty, because Clustering.mean sizes the mean from the first
        // member's row.
        float[] mean = Clustering.mean(points, null, members);
        final float[] distance = new float[members.size()];
        for (int i = 0; i < distance.length; i++) {
            distance[i] = diss.calculate(points[members.get(i)], mean);
        }
        // Positions into members are sorted by distance to the mean and only then mapped back to
        // rows. Members [10, 11, 12] at distances [3, 1, 2] with numMedoids 2 give order [1, 2, 0]
        // and medoids [11, 12]. The sort is stable, so ties keep member order.
        List<Integer> order = Clustering.range(members.size());
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(distance[a], distance[b]);
            }
        });
        List<Integer> medoids = new ArrayList<Integer>();
        // With fewer members than numMedoids, every member becomes a medoid. numMedoids must not
        // be negative, since subList rejects a negative end.
        for (int i : order.subList(0, Math.min(numMedoids, order.size()))) {
            medoids.add(members.get(i));
        }
        return medoids;
    }

    /**
     * The technique of the clustering type, with its parameters read from clusteringParams.
     */
    private Clustering createClustering(AbstractDissimilarity diss) throws IOException {
        try {
            // Each type reads its fields by position and ignores extra ones. Integer fields are
            // trimmed, so "4; 2" reads as 4 and 2.
            String[] params = clusteringParams.split(";");
            switch (clusteringType) {
                case 0:
                    return new KMeans(diss, Integer.parseInt(params[0].trim()));
                case 1:
                    return new BisectingKMeans(diss, Integer.parseInt(params[0].trim()));
                case 2:
                    return new KMedoids(diss, Integer.parseInt(params[0].trim()));
                case 3:
                    // params[1] goes to Linkage.byLabel as written, without trimming.
                    return new HierarchicalClustering(diss, Integer.parseInt(params[0].trim()),
                            HierarchicalClustering.Linkage.byLabel(params[1]));
                case 4:
                    return new XMeans(diss);
                case 5:
                    // The first field is the micro-cluster limit. The final count is numClusters,
                    // which is not read from this string.
                    return new Clustream(diss, Integer.parseInt(params[0].trim()), numClusters, centerSelectionTechnique);
                case 6:
                    return new DBScan(diss);
                case 7:
                    // The fields are k, minimum count, standard-deviation threshold, minimum
                    // distance, maximum merges and maximum iterations, in the order
                    // MultiDimClusteringComp passes them. For example, "4;2;0.0001;0.0004;1;40"
                    // matches that component's defaults.
                    return new IsoData(diss, Integer.parseInt(params[0].trim()), Integer.parseInt(params[1].trim()),
                            Float.parseFloat(params[2]), Float.parseFloat(params[3]),
                            Integer.parseInt(params[4].trim()), Integer.parseInt(params[5].trim()));
                default:
                    throw new IOException("Clustering type " + clusteringType + " is not available.");
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
            throw new IOException("Bad parameters for clustering type " + clusteringType + ": " + clusteringParams, ex);
        }
    }

    public void input(@Param(name = "points matrix") AbstractMatrix matrix) {
        this.matrix = matrix;
    }

    /**
     * The root over all rows, made anew by each run; its sub-clusters are the top-level clusters.
     */
    public MultiscaleClusterData output() {
        return clusterData;
    }

    @Override
    public MultiscaleClusteringParamView getParametersEditor() {
        if (paramview == null) {
            paramview = new MultiscaleClusteringParamView(this);
        }
        return paramview;
    }

    @Override
    public void reset() {
        matrix = null;
        clusterData = null;
    }

    public DissimilarityFactory.DissimilarityType getDissimilarityType() {
        return dissimilarityType;
    }

    public void setDissimilarityType(DissimilarityFactory.DissimilarityType dissimilarityType) {
        this.dissimilarityType = dissimilarityType;
    }

    public int getClusteringType() {
        return clusteringType;
    }

    public void setClusteringType(int clusteringType) {
        this.clusteringType = clusteringType;
    }

    public String getClusteringParams() {
        return clusteringParams;
    }

    /**
     * For types 0 to 3 the params start with the number of clusters, which is kept as numClusters
     * too, so that the editor shows it again.
     */
    public void setClusteringParams(String clusteringParams) {
        this.clusteringParams = clusteringParams;
        // This reads the current clusteringType, so the type must be set before the params. For
        // types 4 to 7, numClusters keeps its old value, and type 5 then clusters to that count.
        if (clusteringType >= 0 && clusteringType <= 3) {
            numClusters = Integer.parseInt(clusteringParams.split(";")[0].trim());
        }
    }

    public boolean isUseClassesAsClusters() {
        return useClassesAsClusters;
    }

    public void setUseClassesAsClusters(boolean useClassesAsClusters) {
        this.useClassesAsClusters = useClassesAsClusters;
    }

    public int getCenterSelectionTechnique() {
        return centerSelectionTechnique;
    }

    public void setCenterSelectionTechnique(int centerSelectionTechnique) {
        this.centerSelectionTechnique = centerSelectionTechnique;
    }

    public int getMaxClusterSize() {
        return maxClusterSize;
    }

    public void setMaxClusterSize(int maxClusterSize) {
        this.maxClusterSize = maxClusterSize;
    }

    public int getNumMedoids() {
        return numMedoids;
    }

    public void setNumMedoids(int numMedoids) {
        this.numMedoids = numMedoids;
    }

    public int getNumClusters() {
        return numClusters;
    }

    private DissimilarityFactory.DissimilarityType dissimilarityType = DissimilarityFactory.DissimilarityType.EUCLIDEAN;
    private int clusteringType = 0;
    private String clusteringParams = "5";
    private boolean useClassesAsClusters = false;
    private int centerSelectionTechnique = 0;
    private int maxClusterSize = 100;
    private int numMedoids = 10;
    /**
     * This is the final count for type 5. It follows the first field of clusteringParams only
     * while the type is 0 to 3, and it has no setter.
     */
    private int numClusters = 5;
    private transient AbstractMatrix matrix;
    private transient MultiscaleClusterData clusterData;
    private transient MultiscaleClusteringParamView paramview;
}
