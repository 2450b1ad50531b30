package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * DBScan with minPts 4 and eps the mean distance from each row to its 4th nearest neighbour: a
 * core row has at least minPts rows, itself included, within eps; core rows and the rows they
 * reach form clusters, and the noise rows, if any, one more cluster, last.
 */
public class DBScan extends Clustering {

    private static final int MIN_PTS = 4;
    private static final int UNSEEN = -1, NOISE = -2;

    public DBScan(AbstractDissimilarity diss) {
        super(diss);
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        int n = members.size();
        double[][] d = new double[n][n];
        double eps = 0;
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                d[i][j] = diss.calculate(points[members.get(i)], points[members.get(j)]);
            }
            double[] sorted = d[i].clone();
            Arrays.sort(sorted);
            eps += sorted[Math.min(MIN_PTS, n - 1)] / n;
        }
        int[] label = new int[n];
        Arrays.fill(label, UNSEEN);
        int clusters = 0;
        for (int i = 0; i < n; i++) {
            if (label[i] != UNSEEN) {
                continue;
            }
            List<Integer> neighbours = region(d[i], eps);
            if (neighbours.size() < MIN_PTS) {
                label[i] = NOISE;
                continue;
            }
            label[i] = clusters;
            Deque<Integer> queue = new ArrayDeque<Integer>(neighbours);
            while (!queue.isEmpty()) {
                int j = queue.poll();
                if (label[j] == NOISE) {
                    label[j] = clusters;
                }
                if (label[j] != UNSEEN) {
                    continue;
                }
                label[j] = clusters;
                List<Integer> reach = region(d[j], eps);
                if (reach.size() >= MIN_PTS) {
                    queue.addAll(reach);
                }
            }
            clusters++;
        }
        List<List<Integer>> result = new ArrayList<List<Integer>>();
        for (int c = 0; c <= clusters; c++) {
            result.add(new ArrayList<Integer>());
        }
        for (int i = 0; i < n; i++) {
            result.get(label[i] == NOISE ? clusters : label[i]).add(members.get(i));
        }
        if (result.get(clusters).isEmpty()) {
            result.remove(clusters);
        }
        return result;
    }

    /**
     * The indices of the rows within eps of a row, given its dissimilarities to all rows.
     */
    private List<Integer> region(double[] distances, double eps) {
        List<Integer> region = new ArrayList<Integer>();
        for (int j = 0; j < distances.length; j++) {
            if (distances[j] <= eps) {
                region.add(j);
            }
        }
        return region;
    }
}
