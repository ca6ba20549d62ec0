// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.InvocationFuture;

import java.io.File;
import java.util.List;

/** The SDK's cache folders live under its storage root, one per type. */
public class MiscService {

    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        long size = 0;
        for (DirCacheFileType type : types) {
            size += walk(dir(type), startTime, endTime, false);
        }
        return NimServer.done(size, 200);
    }

    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        for (DirCacheFileType type : types) {
            walk(dir(type), startTime, endTime, true);
        }
        return NimServer.done(null, 200);
    }

    public static File dir(DirCacheFileType type) {
        NimServer server = NimServer.get();
        String root = server.options != null && server.options.sdkStorageRootPath != null
                ? server.options.sdkStorageRootPath : server.context.getCacheDir().getPath();
        return new File(root, type.name().toLowerCase());
    }

    /** Bytes of the files last changed in the window (0, 0 = any time); deletes them when asked. */
    private static long walk(File file, long startTime, long endTime, boolean delete) {
        File[] children = file.listFiles();
        if (children == null) {
            return 0;
        }
        long size = 0;
        for (File child : children) {
            if (child.isDirectory()) {
                size += walk(child, startTime, endTime, delete);
            } else if ((startTime == 0 || child.lastModified() >= startTime) && (endTime == 0 || child.lastModified() <= endTime)) {
                size += child.length();
                if (delete) {
                    child.delete();
                }
            }
        }
        return size;
    }
}
