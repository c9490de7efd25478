/*
 * Groups HomeView, a view interface that currently declares no methods.
 */
package net.quavazo.limo.contract;

public interface HomeContract {
    interface HomeView{

    }
}
