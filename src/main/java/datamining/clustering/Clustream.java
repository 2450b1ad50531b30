package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Clustream: the rows, read in order, are summed up in at most a given number of micro-clusters
 * (count and linear sum, with their rows); then a K-means weighted by the micro-clusters' counts groups
 * their centres into k clusters, starting from centres chosen by the centre selection technique.
 * Each row takes the cluster of its micro-cluster.
 */
public class Clustream extends Clustering {

    /**
     * The centre selection techniques, in the order the editors list them.
     */
    public static final int KMEANS_PLUS_PLUS = 0, EQUALLY_SPACED = 1, SEQUENTIAL = 2, CLUSTREAM = 3, RANDOM = 4;

    private final int maxMicroClusters;
    private final int k;
    private final int centerSelection;

    public Clustream(AbstractDissimilarity diss, int maxMicroClusters, int k, int centerSelection) {
        super(diss);
        this.maxMicroClusters = maxMicroClusters;
        this.k = k;
        this.centerSelection = centerSelection;
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        List<MicroCluster> micro = microClusters(points, members);
        float[][] centres = new float[micro.size()][];
        float[] weights = new float[micro.size()];
        for (int i = 0; i < centres.length; i++) {
            centres[i] = micro.get(i).centre();
            weights[i] = micro.get(i).rows.size();
        }
        List<Integer> start = selectCenters(centres, weights, k);
        List<List<Integer>> result = new ArrayList<List<Integer>>();
        for (List<Integer> group : lloyd(centres, weights, range(centres.length), rowsOf(centres, start))) {
            List<Integer> rows = new ArrayList<Integer>();
            for (int m : group) {
                rows.addAll(micro.get(m).rows);
            }
            Collections.sort(rows);
            result.add(rows);
        }
        return result;
    }

    /**
     * Reads the rows in order: a row joins its nearest micro-cluster when inside its boundary,
     * else starts a new one, and past the limit the two closest micro-clusters merge.
     */
    List<MicroCluster> microClusters(float[][] points, List<Integer> members) {
        List<MicroCluster> micro = new ArrayList<MicroCluster>();
        for (int row : members) {
            if (!micro.isEmpty()) {
                List<float[]> centres = new ArrayList<float[]>();
                for (MicroCluster m : micro) {
                    centres.add(m.centre());
                }
                int nearest = nearest(points[row], centres);
                if (diss.calculate(points[row], centres.get(nearest)) <= boundary(points, micro, nearest)) {
                    micro.get(nearest).add(points[row], row);
                    continue;
                }
            }
            micro.add(new MicroCluster(points[row], row));
            if (micro.size() > maxMicroClusters) {
                int a = 0, b = 1;
                float closest = distance(micro, a, b);
                for (int i = 0; i < micro.size(); i++) {
                    for (int j = i + 1; j < micro.size(); j++) {
                        float distance = distance(micro, i, j);
                        if (distance < closest) {
                            closest = distance;
                            a = i;
                            b = j;
                        }
                    }
                }
                micro.get(a).merge(micro.remove(b));
            }
        }
        return micro;
    }

    /**
     * The RMS radius of a micro-cluster, the root mean square dissimilarity of its rows to its
     * centre; for one of a single row, the distance to its nearest other micro-cluster (0 when
     * there is none).
     */
    private double boundary(float[][] points, List<MicroCluster> micro, int index) {
        MicroCluster cluster = micro.get(index);
        if (cluster.rows.size() > 1) {
            float[] centre = cluster.centre();
            double sum = 0;
            for (int row : cluster.rows) {
                double d = diss.calculate(points[row], centre);
                sum += d * d;
            }
            return Math.sqrt(sum / cluster.rows.size());
        }
        double nearest = micro.size() > 1 ? Double.MAX_VALUE : 0;
        for (int i = 0; i < micro.size(); i++) {
            if (i != index) {
                nearest = Math.min(nearest, distance(micro, index, i));
            }
        }
        return nearest;
    }

    private float distance(List<MicroCluster> micro, int i, int j) {
        return diss.calculate(micro.get(i).centre(), micro.get(j).centre());
    }

    /**
     * The micro-clusters, by index, whose centres start the weighted K-means: Kmeans++ seeding,
     * every (n/k)-th, the first k, the k heaviest, or k drawn at random.
     */
    List<Integer> selectCenters(float[][] centres, final float[] weights, int k) {
        int n = centres.length;
        int count = Math.min(k, n);
        List<Integer> all = range(n);
        switch (centerSelection) {
            case EQUALLY_SPACED:
                List<Integer> spaced = new ArrayList<Integer>();
                for (int i = 0; i < count; i++) {
                    spaced.add(i * (n / count));
                }
                return spaced;
            case SEQUENTIAL:
                return all.subList(0, count);
            case CLUSTREAM:
                Collections.sort(all, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        return Float.compare(weights[b], weights[a]);
                    }
                });
                return all.subList(0, count);
            case RANDOM:
                Collections.shuffle(all, random);
                return all.subList(0, count);
            default:
                return seed(centres, weights, all, count);
        }
    }

    /**
     * A micro-cluster: the linear sum of its rows and the rows themselves, whose number is its
     * count and which take its cluster in the end.
     */
    static class MicroCluster {

        final List<Integer> rows = new ArrayList<Integer>();
        final double[] linearSum;

        MicroCluster(float[] point, int row) {
            linearSum = new double[point.length];
            add(point, row);
        }

        void add(float[] point, int row) {
            for (int j = 0; j < point.length; j++) {
                linearSum[j] += point[j];
            }
            rows.add(row);
        }

        void merge(MicroCluster other) {
            for (int j = 0; j < linearSum.length; j++) {
                linearSum[j] += other.linearSum[j];
            }
            rows.addAll(other.rows);
        }

        float[] centre() {
            float[] centre = new float[linearSum.length];
            for (int j = 0; j < centre.length; j++) {
                centre[j] = (float) (linearSum[j] / rows.size());
            }
            return centre;
        }
    }
}
