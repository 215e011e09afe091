<h2>Tháng 10</h2>
