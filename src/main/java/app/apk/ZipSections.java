/*
 * What ApkZipUtils.readSections found: the EOCD and, when present, the signing block before the
 * central directory. Without a signing block there is no signature to read or set.
 */
package app.apk;

public class ZipSections {
    public final SigningBlock signingBlock;
    public final EndOfCentralDirectory eocd;

    public ZipSections(EndOfCentralDirectory eocd) {
        this(null, eocd);
    }

    public ZipSections(SigningBlock signingBlock, EndOfCentralDirectory eocd) {
        this.signingBlock = signingBlock;
        this.eocd = eocd;
    }

    public EndOfCentralDirectory getEocd() {
        return eocd;
    }

    public SigningBlock getSigningBlock() {
        return signingBlock;
    }

    public byte[] getSignature() {
        return signingBlock == null ? null : signingBlock.getSignature();
    }

    public void setSignature(byte[] sig) {
        if (signingBlock != null) {
            signingBlock.setApkSignature(sig);
        }
    }
}
