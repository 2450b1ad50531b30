package datamining.clustering.multiscale;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a cluster tree as a binary .clus file. After a magic number, each cluster is
 * written as its member count and members, its medoid count and medoids, its sub-cluster count and
 * then its sub-clusters, depth first.
 */
public class ClusterIO {

    private static final int MAGIC = 0x434C5553;

    public static void writeBinaryFile(MultiscaleClusterData data, String path) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
        try {
            out.writeInt(MAGIC);
            write(out, data);
        } finally {
            out.close();
        }
    }

    /**
     * Reads the tree in the file. With skipSubClusters the root and the top-level clusters are
     * kept and the sub-clusters below them are read past.
     */
    public static MultiscaleClusterData readBinaryFile(String path, boolean skipSubClusters) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
        try {
            if (in.readInt() != MAGIC) {
                throw new IOException("Not a cluster file: " + path);
            }
            return read(in, skipSubClusters ? 1 : Integer.MAX_VALUE);
        } finally {
            in.close();
        }
    }

    private static void write(DataOutputStream out, MultiscaleClusterData data) throws IOException {
        writeList(out, data.getMembers());
        writeList(out, data.getMedoids());
        out.writeInt(data.getSubClusters().size());
        for (MultiscaleClusterData sub : data.getSubClusters()) {
            write(out, sub);
        }
    }

    /**
     * Reads one cluster; its sub-clusters are kept while depth, the levels still to keep below
     * it, is above zero.
     */
    private static MultiscaleClusterData read(DataInputStream in, int depth) throws IOException {
        MultiscaleClusterData data = new MultiscaleClusterData(readList(in), readList(in));
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            MultiscaleClusterData sub = read(in, depth - 1);
            if (depth > 0) {
                data.getSubClusters().add(sub);
            }
        }
        return data;
    }

    private static void writeList(DataOutputStream out, List<Integer> list) throws IOException {
        out.writeInt(list.size());
        for (int value : list) {
            out.writeInt(value);
        }
    }

    private static List<Integer> readList(DataInputStream in) throws IOException {
        int size = in.readInt();
        List<Integer> list = new ArrayList<Integer>(size);
        for (int i = 0; i < size; i++) {
            list.add(in.readInt());
        }
        return list;
    }
}
