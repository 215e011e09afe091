<h2>Tháng 6</h2>
