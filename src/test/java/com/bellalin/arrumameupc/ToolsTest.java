/*
 * Robolectric tests that drive three screens through their views: the binary calculator with its
 * kept history, the subnet calculator in networks and hosts modes, and the port search. Each step
 * types into a field, clicks a button and compares the texts read back from a result layout. Some
 * steps reopen a screen to check what it kept, and each test repeats one action with no view
 * focused.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;

import java.util.List;

public class ToolsTest extends AppTestBase {

    @Test
    public void binaryCalculatorConvertsSavesKeepsAndClearsTheHistory() {
        Act_Calculadora_Binaria calc = open(Act_Calculadora_Binaria.class);
        type(calc, R.id.id_input_numeric, "10");
        // The value is converted before any click: 10 is 8 + 2, so 1010.
        assertEquals("1010", text(calc, R.id.id_txt_binario));
        click(calc, R.id.id_btn_salvar);
        type(calc, R.id.id_input_numeric, "255");
        click(calc, R.id.id_btn_salvar);
        // Saving 255 a second time adds nothing, so the history holds each entry once, oldest
        // first.
        click(calc, R.id.id_btn_salvar);
        assertEquals("[10 = 1010, 255 = 11111111]", texts(calc.findViewById(R.id.id_historico)).toString());

        // A new instance shows the same entries, so the history outlives the activity that saved
        // it.
        calc = open(Act_Calculadora_Binaria.class);
        assertEquals("[10 = 1010, 255 = 11111111]", texts(calc.findViewById(R.id.id_historico)).toString());
        click(calc, R.id.id_btn_clear);
        assertEquals(0, ((LinearLayout) calc.findViewById(R.id.id_historico)).getChildCount());

        // Saving while no view has focus, as after the keyboard was closed.
        ((EditText) calc.findViewById(R.id.id_input_numeric)).setText("3");
        shadowOf(calc).setCurrentFocus(null);
        click(calc, R.id.id_btn_salvar);
        assertEquals("[3 = 11]", texts(calc.findViewById(R.id.id_historico)).toString());
        click(calc, R.id.id_btn_clear);
        // Reopening after this clear finds nothing, so clearing also empties the kept history, not
        // just the rows.
        assertEquals("[]", texts(open(Act_Calculadora_Binaria.class).findViewById(R.id.id_historico)).toString());
    }

    /**
     * Checks the mode before typing the count, then returns the result layout's texts; callers
     * reuse one activity, so a call can follow a filled result.
     */
    private static List<String> subnets(Act_Calc_Rede calc, int option, String count) {
        ((RadioButton) calc.findViewById(option)).setChecked(true);
        type(calc, R.id.id_edittext_quantidade, count);
        click(calc, R.id.id_btn_calcular);
        return texts(calc.findViewById(R.id.id_linear_result));
    }

    @Test
    public void subnetCalculatorSplitsByNetworksOrHostsAndListsEveryBlock() {
        Act_Calc_Rede calc = open(Act_Calc_Rede.class);
        List<String> byNetworks = subnets(calc, R.id.id_rad_rede, "5");
        // 5 networks round up to 8, the next power of two, giving 256 / 8 = 32 addresses per block
        // and a last mask byte of 256 - 32 = 224.
        assertEquals("Quantidade de Sub-redes: 8", byNetworks.get(0));
        assertEquals("Quantidade de Hosts: 32", byNetworks.get(1));
        assertEquals("Mascara de Rede: 255.255.255.224", byNetworks.get(2));
        assertEquals(4 + 8 * 4, byNetworks.size());
        assertEquals("IP da Rede: 192.168.X.32", byNetworks.get(8));
        assertEquals("IPs utilizaveis: 192.168.X.33 Até 192.168.X.62", byNetworks.get(9));
        assertEquals("IP de Broadcast: 192.168.X.255", byNetworks.get(byNetworks.size() - 2));

        List<String> byHosts = subnets(calc, R.id.id_rad_hosts, "100");
        // 100 hosts fit a block of 128: 2 blocks, last mask byte 128, and the first block's
        // broadcast at index 6 is 127.
        assertEquals("Quantidade de Sub-redes: 2", byHosts.get(0));
        assertEquals("Mascara de Rede: 255.255.255.128", byHosts.get(2));
        assertEquals("IP de Broadcast: 192.168.X.127", byHosts.get(6));
        // 3 hosts are expected to give blocks of 4 addresses, so 256 / 4 = 64.
        assertEquals("Quantidade de Sub-redes: 64", subnets(calc, R.id.id_rad_hosts, "3").get(0));
        assertEquals("Mascara de Rede: 255.255.255.0", subnets(calc, R.id.id_rad_rede, "1").get(2));
    }

    @Test
    public void subnetCalculatorClearsTheResultForZeroOrTooMany() {
        Act_Calc_Rede calc = open(Act_Calc_Rede.class);
        // A valid count fills the result first, so the empty list after it shows that the bad
        // count cleared it; 64 networks and 256 hosts are the largest accepted.
        subnets(calc, R.id.id_rad_rede, "64");
        assertTrue(subnets(calc, R.id.id_rad_rede, "65").isEmpty());
        subnets(calc, R.id.id_rad_rede, "4");
        assertTrue(subnets(calc, R.id.id_rad_rede, "0").isEmpty());
        subnets(calc, R.id.id_rad_hosts, "256");
        assertTrue(subnets(calc, R.id.id_rad_hosts, "257").isEmpty());

        // An empty field counts as 0 in both modes.
        subnets(calc, R.id.id_rad_rede, "4");
        assertTrue(subnets(calc, R.id.id_rad_rede, "").isEmpty());
        subnets(calc, R.id.id_rad_hosts, "4");
        assertTrue(subnets(calc, R.id.id_rad_hosts, "").isEmpty());

        // Calculating while no view has focus still lists the blocks.
        ((RadioButton) calc.findViewById(R.id.id_rad_rede)).setChecked(true);
        ((EditText) calc.findViewById(R.id.id_edittext_quantidade)).setText("2");
        shadowOf(calc).setCurrentFocus(null);
        click(calc, R.id.id_btn_calcular);
        assertEquals("Quantidade de Sub-redes: 2", texts(calc.findViewById(R.id.id_linear_result)).get(0));
    }

    @Test
    public void portSearchListsMatchingEntriesWithOneOrTwoProtocols() {
        Act_Ports ports = open(Act_Ports.class);
        type(ports, R.id.id_edit_port, "ssh");
        click(ports, R.id.id_searchnow);
        // Lower-case ssh finds the entry whose description has SSH; each entry ends with a line of
        // one space.
        assertEquals("[Porta: 22, Protocolo:TCP, Descricao: SSH, acesso remoto seguro,  ]",
                texts(ports.findViewById(R.id.id_layresult)).toString());

        type(ports, R.id.id_edit_port, "53");
        click(ports, R.id.id_searchnow);
        assertEquals("[Porta: 53, Protocolo:TCP, Protocolo:UDP, Descricao: DNS, tradução de nomes em endereços IP,  ]",
                texts(ports.findViewById(R.id.id_layresult)).toString());

        type(ports, R.id.id_edit_port, "80");
        click(ports, R.id.id_searchnow);
        List<String> found = texts(ports.findViewById(R.id.id_layresult));
        // 80 also matches 8080, so part of a port number is enough.
        assertTrue(found.contains("Porta: 80"));
        assertTrue(found.contains("Porta: 8080"));

        // Searching while no view has focus.
        ((EditText) ports.findViewById(R.id.id_edit_port)).setText("ssh");
        shadowOf(ports).setCurrentFocus(null);
        click(ports, R.id.id_searchnow);
        assertEquals("Porta: 22", texts(ports.findViewById(R.id.id_layresult)).get(0));
    }
}
