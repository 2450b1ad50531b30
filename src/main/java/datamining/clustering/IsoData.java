package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * IsoData: from k centres seeded as K-means++ does, rounds of assigning rows to their nearest
 * centre, dropping clusters of fewer than minNumThres rows, recomputing the centres, and then
 * either splitting clusters that spread more than stdDeviationThres along an attribute or merging
 * centres closer than minDistanceThres. It stops after maxIters rounds, or on a round that changes
 * nothing.
 */
public class IsoData extends Clustering {

    private final int k;
    private final int minNumThres;
    private final float stdDeviationThres;
    private final float minDistanceThres;
    private final int maxMergeNumsThres;
    private final int maxIters;

    public IsoData(AbstractDissimilarity diss, int k, int minNumThres, float stdDeviationThres,
            float minDistanceThres, int maxMergeNumsThres, int maxIters) {
        super(diss);
        this.k = k;
        this.minNumThres = minNumThres;
        this.stdDeviationThres = stdDeviationThres;
        this.minDistanceThres = minDistanceThres;
        this.maxMergeNumsThres = maxMergeNumsThres;
        this.maxIters = maxIters;
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        List<float[]> centres = rowsOf(points, seed(points, null, members, k));
        List<List<Integer>> previous = null;
        for (int round = 1; round <= maxIters; round++) {
            List<List<Integer>> clusters = assign(points, members, centres);
            boolean changed = !clusters.equals(previous);
            List<float[]> kept = new ArrayList<float[]>();
            for (int c = 0; c < clusters.size(); c++) {
                if (clusters.get(c).size() >= minNumThres && !clusters.get(c).isEmpty()) {
                    kept.add(centres.get(c));
                }
            }
            if (kept.size() < centres.size() && !kept.isEmpty()) {
                centres = kept;
                clusters = assign(points, members, centres);
                changed = true;
            }
            previous = clusters;
            List<List<Integer>> filled = nonEmpty(clusters);
            centres = new ArrayList<float[]>();
            for (List<Integer> cluster : filled) {
                centres.add(mean(points, null, cluster));
            }
            if (centres.size() <= k / 2 || (round % 2 == 1 && centres.size() < 2 * k)) {
                changed |= split(points, filled, centres);
            } else {
                changed |= merge(filled, centres);
            }
            if (!changed) {
                break;
            }
        }
        return nonEmpty(assign(points, members, centres));
    }

    /**
     * Replaces the centre of each cluster whose largest per-attribute standard deviation exceeds
     * the threshold, and that has more than 2(minNumThres + 1) rows, by two centres one deviation
     * either side of it along that attribute.
     *
     * @return whether any cluster was split
     */
    private boolean split(float[][] points, List<List<Integer>> clusters, List<float[]> centres) {
        boolean split = false;
        for (int c = clusters.size() - 1; c >= 0; c--) {
            List<Integer> cluster = clusters.get(c);
            float[] centre = centres.get(c);
            int attribute = 0;
            double largest = -1;
            for (int j = 0; j < centre.length; j++) {
                double sum = 0;
                for (int row : cluster) {
                    sum += (points[row][j] - centre[j]) * (points[row][j] - centre[j]);
                }
                double deviation = Math.sqrt(sum / cluster.size());
                if (deviation > largest) {
                    largest = deviation;
                    attribute = j;
                }
            }
            if (largest > stdDeviationThres && cluster.size() > 2 * (minNumThres + 1)) {
                float[] above = centre.clone();
                float[] below = centre.clone();
                above[attribute] += largest;
                below[attribute] -= largest;
                centres.set(c, above);
                centres.add(c + 1, below);
                split = true;
            }
        }
        return split;
    }

    /**
     * Merges up to maxMergeNumsThres pairs of centres closer than minDistanceThres, closest first
     * and each cluster once, into their means weighted by the clusters' sizes.
     *
     * @return whether any pair was merged
     */
    private boolean merge(List<List<Integer>> clusters, final List<float[]> centres) {
        List<int[]> pairs = new ArrayList<int[]>();
        for (int i = 0; i < centres.size(); i++) {
            for (int j = i + 1; j < centres.size(); j++) {
                if (diss.calculate(centres.get(i), centres.get(j)) < minDistanceThres) {
                    pairs.add(new int[]{i, j});
                }
            }
        }
        Collections.sort(pairs, new Comparator<int[]>() {
            @Override
            public int compare(int[] p, int[] q) {
                return Float.compare(diss.calculate(centres.get(p[0]), centres.get(p[1])),
                        diss.calculate(centres.get(q[0]), centres.get(q[1])));
            }
        });
        boolean[] used = new boolean[centres.size()];
        List<float[]> merged = new ArrayList<float[]>(centres);
        int merges = 0;
        for (int[] pair : pairs) {
            if (merges == maxMergeNumsThres) {
                break;
            }
            if (!used[pair[0]] && !used[pair[1]]) {
                int ni = clusters.get(pair[0]).size(), nj = clusters.get(pair[1]).size();
                float[] mean = new float[centres.get(pair[0]).length];
                for (int a = 0; a < mean.length; a++) {
                    mean[a] = (ni * centres.get(pair[0])[a] + nj * centres.get(pair[1])[a]) / (ni + nj);
                }
                merged.set(pair[0], mean);
                merged.set(pair[1], null);
                used[pair[0]] = used[pair[1]] = true;
                merges++;
            }
        }
        centres.clear();
        for (float[] centre : merged) {
            if (centre != null) {
                centres.add(centre);
            }
        }
        return merges > 0;
    }
}
