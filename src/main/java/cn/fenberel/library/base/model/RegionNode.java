/*
 * Tree node for administrative regions, with a string level code and a cached Level enum kept in
 * sync. setChildren links children back to this node and gives unlabelled children a level one
 * step below it. Identity, hashing and ordering all rest on id. Static helpers collect the path
 * from below the root down to a node and join node names with a delimiter. Because children and
 * levelType are transient, Gson round trips keep only the raw level, parent and scalar fields, and
 * the enum is recomputed lazily.
 */
package cn.fenberel.library.base.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegionNode implements Comparable<RegionNode> {
    @SerializedName("id")
    public String id;
    @SerializedName("pid")
    public String parentId;
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;

    /**
     * Raw code as read from JSON; getLevelType decodes it on demand.
     */
    @SerializedName("level")
    String level;
    transient Level levelType;
    public transient List<RegionNode> children;
    public RegionNode parent;

    public RegionNode(Level level) {
        setLevelType(level);
    }

    public Level getLevelType() {
        // An unknown code yields null, which is not cached, so it is decoded again on each call.
        if(levelType == null){
            levelType = Level.fromCode(level);
        }
        return levelType;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        // A node with a null id equals only itself; hashCode matches by using identity hashing in
        // that case.
        if(id == null || !(obj instanceof RegionNode)){
            return false;
        }
        return id.equals(((RegionNode)obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(name);
        RegionNode parent = this.parent;
        while (parent != null && ! TextUtils.isEmpty(parent.name)){
            buffer.insert(0, parent.name + " ");
            parent = parent.parent;
        }
        return buffer.toString();
    }

    public RegionNode setLevelType(Level levelType) {
        this.levelType = levelType;
        // Keeps the raw code in step with the enum, so getLevelType and serialization agree.
        level = levelType == null ? null : levelType.code;
        return this;
    }

    public RegionNode setChildren(List<RegionNode> children) {
        this.children = children;
        if(children != null){
            Level parentLevel = getLevelType();
            Level childrenLevel = Level.PROVINCE;
            // PROVINCE gives CITY, CITY gives DISTRICT and DISTRICT gives TOWN. Any other parent
            // level, including null, NATION and TOWN, leaves the default PROVINCE.
            if(parentLevel != null) switch (parentLevel){
                case PROVINCE:
                    childrenLevel = Level.CITY;
                    break;
                case CITY:
                    childrenLevel = Level.DISTRICT;
                    break;
                case DISTRICT:
                    childrenLevel = Level.TOWN;
                    break;
            }
            for (RegionNode child : children) {
                child.parent = this;
                // Children that already have a level keep it; only the parent link is always
                // overwritten.
                if(child.getLevelType() == null){
                    child.setLevelType(childrenLevel);
                }
            }
        }
        return this;
    }

    @Override
    public int compareTo(RegionNode o) {
        // Ids compare as strings, so "10" sorts before "9". A null id on either side compares
        // equal.
        if(o.id != null && this.id != null){
            return this.id.compareTo(o.id);
        }
        return 0;
    }

    /**
     * Collects the node and its ancestors in top-down order but leaves out the root, which has no
     * parent. For root R, then P, then C, ancestorsOf(C) gives [P, C]. Given a list, the nodes are
     * inserted at its front.
     */
    public static List<RegionNode> ancestorsOf(RegionNode node, List<RegionNode> nodes){
        if(nodes == null){
            nodes = new ArrayList<>();
        }
        while (node != null){
            RegionNode parent = node.parent;
            if(parent == null){
                return nodes;
            }
            nodes.add(0, node);
            node = parent;
        }
        return nodes;
    }

    public static String joinNames(String dlt, Iterable<RegionNode> nodes) {
        StringBuilder builder = null;
        for (RegionNode node : nodes) {
            String name = node == null ? null : node.name;
            // Null nodes and empty names are skipped, so joinNames("-", [A, null, B]) gives "A-B".
            if(TextUtils.isEmpty(name)){
                continue;
            }
            if(builder == null){
                builder = new StringBuilder();
            } else if(builder.length() > 0 && !TextUtils.isEmpty(dlt)){
                builder.append(dlt);
            }
            builder.append(name);
        }
        return builder == null ? "" : builder.toString();
    }


    public static enum Level {
        NATION("nation", "国家"),
        PROVINCE("province", "省"),
        CITY("city", "市"),
        DISTRICT("district", "区/县"),
        TOWN("town", "镇");

        public String code;
        public String label;

        Level(String code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns null for a null or unrecognised code.
         */
        public static Level fromCode(String code){
            for (Level level: values()){
                if(level.code.equals(code)){
                    return level;
                }
            }
            return null;
        }
    }
}
