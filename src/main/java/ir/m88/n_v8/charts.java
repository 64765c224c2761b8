package ir.m88.n_v8;

// The charts code module: only a field type in the code.
public class charts {
}
