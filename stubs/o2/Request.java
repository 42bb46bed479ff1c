// Stand-in for an unidentified library type (obfuscated o2.Request) that a3.Transformer hands through.
package o2;

public interface Request {
}
