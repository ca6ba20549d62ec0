// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

/** File storage: an upload keeps a copy in this process's store and answers its URL. */
public class NosService {
    public AbortableFuture<String> upload(File file, String mimeType) {
        try {
            File dir = MiscService.dir(DirCacheFileType.OTHER);
            dir.mkdirs();
            File copy = new File(dir, UUID.randomUUID().toString());
            Files.copy(file.toPath(), copy.toPath());
            return NimServer.done(copy.toURI().toString(), 200);
        } catch (Exception e) {
            return NimServer.done(null, 400);
        }
    }
}
