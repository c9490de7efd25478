/*
 * Groups SendView, a view interface that currently declares no methods.
 */
package net.quavazo.limo.contract;

public interface SendContract {
    interface SendView{

    }
}
